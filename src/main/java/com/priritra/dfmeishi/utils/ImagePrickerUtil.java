package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;

/**
 * Opens the MediaPicker album; the chosen media come back to onActivityResult with request code
 * 102 and the picker's result code as "select_result".
 */
public class ImagePrickerUtil {

    /**
     * The request code of the album, which the callers read with the picker's result code.
     */
    public static final int REQUEST_ALBUM = 102;

    /**
     * Default size limit of one picked file: 180 MB.
     */
    private static final long DEFAULT_MAX_SIZE = 180 * 1024 * 1024L;

    /**
     * maxCount pictures at most; maxSize in bytes per file, 0 or less for the 180 MB default;
     * selectMode as the picker takes it (100 pictures, 101 pictures and videos, 102 videos).
     */
    public static void AlbumSelection(Activity activity, int maxCount, long maxSize, int selectMode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("select_mode", selectMode);
        intent.putExtra("max_select_size", maxSize > 0 ? maxSize : DEFAULT_MAX_SIZE);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
}
