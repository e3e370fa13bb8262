/*
 * Banner image loader that fetches each page's picture with Glide into the banner's ImageView.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages with round corners (5 dp); path is the picture URL.
 */
public class FilletImage extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns any path object into text, and a null path becomes "null". SOURCE
        // keeps the downloaded original on disk, so the corner transformation runs again on each
        // load.
        Glide.with(context).load(String.valueOf(path))
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CornersTransform(context))
                .into(imageView);
    }
}
