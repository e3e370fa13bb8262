/*
 * The pager asks instantiateItem for a page. It adds the list's own view to the container and
 * returns that view as the page's key, and destroyItem takes it out again. The list is held as
 * passed in, so getCount follows any later change to its size.
 */
package com.priritra.dfmeishi.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages made of the given image views, one each.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<ImageView> imageViews;

    public MyViewPagerAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so a plain identity check matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // Adding a view that still has a parent throws, so the view is first detached from
        // wherever it sits.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
