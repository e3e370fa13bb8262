package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

    /**
     * Draws the whole content of a scrolling container (all of its children, not only the part on
     * screen) on a white bitmap.
     */
    public static Bitmap capture(ViewGroup container) {
        int height = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            height += container.getChildAt(i).getHeight();
        }
        int width = container.getWidth();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        container.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap as a JPEG in Pictures/easteat and tells the media scanner; false when there is
     * no bitmap or the file cannot be written.
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "easteat");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "easteat_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LoggerUtils.e("ScreenshotUtils", "saveImage: " + e.getMessage());
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
