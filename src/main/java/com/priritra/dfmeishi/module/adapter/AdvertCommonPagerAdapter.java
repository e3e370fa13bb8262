/*
 * Builds an advert pager on top of ViewPagerBaseAdapter. genViews creates one full-size ImageView
 * page per advert and, alongside it, an equal-width indicator bar in ctrlView, filling the
 * inherited views and ctrlChildViews lists. Tapping a page reports its index and advert through
 * the inherited callback when one is set.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

public class AdvertCommonPagerAdapter extends ViewPagerBaseAdapter {
    private List<AdvertCommon.AdvertCommonBean> ads;
    private ViewGroup ctrlView;

    public AdvertCommonPagerAdapter(Activity activity, List<AdvertCommon.AdvertCommonBean> ads, ViewGroup ctrlView) {
        // activity and ads must be assigned before genViews, which reads both.
        this.activity = activity;
        this.ads = ads;
        this.ctrlView = ctrlView;
        genViews();
        lastIndex = ads.size() - 1;
    }

    @Override
    protected void genViews() {
        // Each indicator takes an equal share of the screen width; for example 1080 px across 4
        // adverts gives 270 px each. Integer division drops any remainder, and an empty list would
        // divide by zero.
        int w = DimensUtil.getScreenWidth(activity) / ads.size();

        for (int i = 0; i < ads.size(); i++) {
            ImageView view = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(params);
            // The tag keeps the page's index so the click handler can look up its advert.
            view.setTag(i);
            ImageUtil.loadImagView(activity, ads.get(i).image, view);

            views.add(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        int index = (int) v.getTag();
                        callback.onItemClick(index, getItem(index));
                    }
                }
            });


            View child = new View(activity);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params1);
            // The first bar starts highlighted in home_red1, and the rest use the plain control
            // background.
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
    public int getCount() {
        return ads.size();
    }

    @Override
    public AdvertCommon.AdvertCommonBean getItem(int position) {
        return ads.get(position);
    }
}
