// Stand-in for Banner 2.x (youth5201314, not served): com.youth.banner.holder.BannerImageHolder, one image page.
package com.youth.banner.holder;

import android.view.View;
import android.widget.ImageView;

public class BannerImageHolder {
    public ImageView imageView;

    public BannerImageHolder(View view) {
        this.imageView = (ImageView) view;
    }
}
