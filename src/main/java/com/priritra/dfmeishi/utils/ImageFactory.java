package com.priritra.dfmeishi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file before upload.
 */
public class ImageFactory {

    /**
     * Decodes the picture at imgPath at the largest power-of-two reduction that still covers
     * pixelW x pixelH; null when it cannot be decoded.
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= pixelW && options.outHeight / (sample * 2) >= pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * Writes bitmap to outPath as a JPEG of quality 80.
     */
    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        FileOutputStream out = new FileOutputStream(outPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LoggerUtils.e("ImageFactory", "close: " + e.getMessage());
            }
        }
    }
}
