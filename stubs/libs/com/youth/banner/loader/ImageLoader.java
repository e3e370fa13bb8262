// Stand-in for Banner 1.x (youth5201314, not served): com.youth.banner.loader.ImageLoader, the base of the app's
// banner image loaders (GlideImage, FilletImage): the banner asks it for a page view and to show one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
