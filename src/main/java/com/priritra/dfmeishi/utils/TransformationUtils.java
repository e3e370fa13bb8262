/*
 * A Glide target that shows a loaded bitmap in an ImageView and then sets the view's layout height
 * from the image.
 */
package com.priritra.dfmeishi.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;


    public TransformationUtils(ImageView view) {
        super(view);
        target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource); //此处必须设置，否则无图片&必须保留

        int imgWidth = resource.getWidth();
        int imgHeight = resource.getHeight();
        int imgViewWidth = target.getWidth();

        // imgHeight cancels out, so the height comes to about 440 pixels for any image. For
        // example, height 880 gives scale 0.5, and 880 * 0.5 = 440.
        float scale = (float) (440 * 0.1d) / (float) (imgHeight * 0.1d);

        //按缩放比例重新设置imgView的高度
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.height = (int) (imgHeight * scale);
        target.setLayoutParams(lp);
    }
}
