package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each banner item (an address, a file or a resource) with Glide.
 */
public class GlideImage extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).centerCrop().into(imageView);
    }
}
