/*
 * Implements the picker's ImageLoader with Glide. Grid thumbnails are centre-cropped and show
 * R.mipmap.default_pic while loading. The preview fits the whole picture and has no placeholder,
 * so nothing is shown until it loads.
 */
package com.priritra.dfmeishi.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;

import e.k.a.a.ImageLoader;

/**
 * Shows the pictures in the image picker (list and preview) with Glide.
 */
public class PickerImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // The Glide request takes the view's own context, so it follows that screen's lifecycle.
        Glide.with(imageView.getContext()).load(imagePath)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath)
                .error(R.mipmap.default_pic)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // No view is at hand here, so the application context is used. Only Glide's memory cache
        // is cleared; files in the disk cache stay.
        Glide.get(EastEatApplication.getAppContext()).clearMemory();
    }
}
