package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide loads of the older screens, with R.mipmap.default_pic while loading and on failure, and
 * the picture files they save.
 */
public class ImageUtil {

    /**
     * Centre-cropped picture.
     */
    public static void loadImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * The whole picture scaled to fit the view, for avatars of unknown shape.
     */
    public static void loadResizeImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * Circle cut from the middle of the picture (avatars), R.mipmap.default_potrait while loading
     * and on failure.
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        loadCircleImageView(context, url, imageView, R.mipmap.default_potrait);
    }

    /**
     * Circle cut from the middle of the picture, with defaultRes while loading and on failure.
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CircleTransform(context))
                .crossFade()
                .into(imageView);
    }

    /**
     * Centre-cropped picture with 5 dp round corners.
     */
    public static void loadroadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CornersTransform(context))
                .crossFade()
                .into(imageView);
    }

    /**
     * Centre-cropped picture with round corners of radius dp.
     */
    public static void loadroadImageViewceshi(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CornersTransform(context, DimensUtil.dip2px(context, radius)))
                .crossFade()
                .into(imageView);
    }

    /**
     * A drawable or mipmap of the app.
     */
    public static void loadmipampimg(Context context, Integer resId, ImageView imageView) {
        Glide.with(context).load(resId)
                .error(R.mipmap.default_pic)
                .into(imageView);
    }

    /**
     * The app's cache folder (external when mounted, else internal).
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * Writes bitmap as a JPEG named fileName into dirPath; returns the file path, or "" when it
     * cannot be written.
     */
    public static String saveBitmapToCache(Bitmap bitmap, String fileName, String dirPath) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            LoggerUtils.e("ImageUtil", "saveBitmapToCache: " + e.getMessage());
            return "";
        }
    }

    /**
     * Scales the picture at path down to at most 1280 px on the longer side and writes it as a
     * JPEG of at most about 200 KB into the app cache. Returns the new path, or path itself when
     * it cannot be read or written.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return path;
        }
        int sample = 1;
        while ((longer + sample - 1) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > 200 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(EastEatApplication.getAppContext().getCacheDir(),
                "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            baos.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            LoggerUtils.e("ImageUtil", "compressImage: " + e.getMessage());
            return path;
        }
    }
}
