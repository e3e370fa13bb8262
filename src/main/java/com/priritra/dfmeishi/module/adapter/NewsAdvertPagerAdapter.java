/*
 * Builds one full-size ImageView page per advert that reports clicks, plus a strip of equally wide
 * indicator views inside the given ViewGroup. Pages and strips are collected in the views and
 * ctrlChildViews lists inherited from ViewPagerBaseAdapter.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.NewsAdvert;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

public class NewsAdvertPagerAdapter extends ViewPagerBaseAdapter {
    private List<NewsAdvert> ads;
    private ViewGroup ctrlView;

    public NewsAdvertPagerAdapter(Activity activity, List<NewsAdvert> ads, ViewGroup viewGroup) {
        this.activity = activity;
        this.ads = ads;
        this.ctrlView = viewGroup;
        // genViews reads ads, activity and ctrlView, so it must run after all three are assigned.
        genViews();
        // Index of the last advert; with 4 adverts it is 3.
        lastIndex = ads.size() - 1;
    }

    @Override
    protected void genViews() {
        // ads must be non-empty or this divides by zero; a 1080 px screen with 4 adverts gives
        // strips 270 px wide.
        int viewWidth = DimensUtil.getScreenWidth(activity) / ads.size();
        for (int i = 0; i < ads.size(); i++) {
            ImageView view = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(params);
            // The tag carries the page index, so the shared click code below can tell which advert
            // was tapped.
            view.setTag(i);
            ImageUtil.loadImagView(activity, ads.get(i).getImage(), view);
            views.add(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (callback != null) {
                        int position = (int) arg0.getTag();
                        callback.onItemClick(position, getItem(position));
                    }
                }
            });

            View child = new View(activity);
            child.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            // Only the first strip starts in the highlight color, matching the first page shown.
            if (i == 0) {
                child.setBackgroundColor(activity.getResources().getColor(R.color.home_red1));
            } else {
                child.setBackgroundColor(activity.getResources().getColor(R.color.home_vp_ctrl_bg));
            }
            ctrlView.addView(child);
            ctrlChildViews.add(child);
        }
    }

    @Override
    public NewsAdvert getItem(int position) {
        return ads.get(position);
    }

    @Override
    public int getCount() {
        return ads.size();
    }
}
