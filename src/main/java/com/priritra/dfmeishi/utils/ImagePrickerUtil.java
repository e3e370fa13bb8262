package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;

/**
 * Opens the MediaPicker album for pictures; the chosen media come back to onActivityResult as
 * "select_result".
 */
public class ImagePrickerUtil {

    /**
     * Default size limit of one picked file: 180 MB.
     */
    private static final long DEFAULT_MAX_SIZE = 180 * 1024 * 1024L;

    /**
     * maxCount pictures at most; maxSize in bytes per file, 0 or less for the 180 MB default.
     */
    public static void AlbumSelection(Activity activity, int maxCount, long maxSize, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", maxSize > 0 ? maxSize : DEFAULT_MAX_SIZE);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
