/*
 * Glide bitmap transformation that first centre-crops the source to the requested output size. It
 * then paints the cropped pixels through a clamped shader into a rounded rectangle on a fresh
 * ARGB_8888 bitmap, reusing bitmaps from Glide's pool where it can.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre-crop to the target size, then round the corners (default 5 dp).
 */
public class CornersTransform extends BitmapTransformation {

    private final float radius;

    public CornersTransform(Context context) {
        // The default radius is 5 dp converted to pixels for this screen.
        this(context, DimensUtil.dip2px(context, 5));
    }

    public CornersTransform(Context context, float radiusPx) {
        super(context);
        this.radius = radiusPx;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap of the output size is offered as the target for the crop.
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);
        // Falls back to the uncropped source when centerCrop gives nothing back.
        Bitmap source = cropped != null ? cropped : toTransform;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool has no bitmap of that size, a new one is created.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only the rounded rectangle is drawn, so the corner areas outside it are not painted with
        // image pixels.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of Glide's cache key, so for example radius 10.0 and 15.0 results are
        // cached separately.
        return getClass().getName() + radius;
    }
}
