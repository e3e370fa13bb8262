/*
 * Measures and empties the app's cache directories. Both public methods cover the internal cache
 * directory and, only while external storage is mounted, the external one. Sizes are summed
 * recursively in bytes and then turned into a short text with KB, MB or GB.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app caches (internal cache dir and, when mounted, the external one).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still give null; getFolderSize counts that as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        // Null, missing or plain-file arguments do nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null when the directory cannot be read; nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because a directory must be empty before delete
                // can remove it.
                deleteDir(child);
            }
            // The result of delete is not checked, so anything that cannot be removed stays and is
            // counted on the next size query.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its length in bytes; directories contribute only through their
            // contents.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 0K below one kilobyte, else KB / MB / GB with two decimals.
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024, and the first unit whose value is at least 1 is used. For
        // example, 1536 bytes gives 1.5 KB, shown as "1.50KB", and 2621440 bytes gives "2.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
