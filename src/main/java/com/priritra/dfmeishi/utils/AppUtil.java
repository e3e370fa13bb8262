/*
 * Resolves external-storage paths and builds the app's video-compression directory under them,
 * returning null when no storage is mounted.
 */
package com.priritra.dfmeishi.utils;

import android.os.Environment;

import java.io.File;

public class AppUtil {

    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    //这里的存储目录可以自己定义
    public static String getAppDir(){
        String sdPath = AppUtil.getSDPath();
        if (sdPath == null) return null;
        String path = sdPath + "/xc";
        File destDir = new File(path); // 创建文件路径
        // mkdir creates only one level, so /xc is made before its /videocompress child. The
        // returned path does not confirm that either mkdir succeeded.
        if (!destDir.exists()) destDir.mkdir();

        path += "/videocompress"; // 转码文件目录
        destDir = new File(path);
        if (!destDir.exists()) destDir.mkdir();

        return path;
    }
}
