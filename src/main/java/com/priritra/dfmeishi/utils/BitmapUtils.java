package com.priritra.dfmeishi.utils;

import android.graphics.Bitmap;

/**
 * Thumbnails for WeChat shares, which take at most a 32 KB thumbnail.
 */
public class BitmapUtils {

    private static final int THUMB_SIZE = 120;

    /**
     * Scales bitmap so its longer side is 120 px (never up). needRecycle frees the source when a
     * new bitmap was made.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }
}
