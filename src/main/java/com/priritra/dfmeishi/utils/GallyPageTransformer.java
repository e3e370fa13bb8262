package com.priritra.dfmeishi.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look for a ViewPager showing its neighbours: the middle page full size, the side pages
 * shrunk to 85% and dimmed.
 */
public class GallyPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
