package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;

/**
 * Glide loads of the newer screens, reached as ImageLoader.Companion (the Kotlin companion shape)
 * from Java and Kotlin. R.mipmap.default_pic shows while loading and on failure.
 * The members are static: Kotlin reads X.Companion as the nested class, Java as the field.
 */
public final class ImageLoader {

    public static final Companion Companion = new Companion();

    private ImageLoader() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Centre-cropped picture from a URL or a local path.
         */
        public static void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        }

        /**
         * Centre-cropped picture from a URL or a local path with round corners of radius dp.
         */
        public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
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
        public static void loadResource(Context context, int resId, ImageView imageView) {
            Glide.with(context).load(resId).into(imageView);
        }
    }
}
