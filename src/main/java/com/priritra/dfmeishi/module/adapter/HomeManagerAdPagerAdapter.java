/*
 * Creates a full-size, center-cropped ImageView for each HomeAdBean picture in a pager based on
 * NewViewPagerBaseAdapter, and adds a row of indicator strips to the given container. The
 * constructor stores its inputs and calls genViews, which fills the inherited views and
 * ctrlChildViews lists in matching index order. Clicking an image sends its tagged position and
 * the ad from getItem to the inherited callback, if one is set.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class HomeManagerAdPagerAdapter extends NewViewPagerBaseAdapter {
    private ArrayList<HomeAdBean> ads;
    private ViewGroup ctrlView;

    /**
     * The activity, the list and the container are used by genViews, so they are assigned before
     * it runs. lastIndex is the final position, e.g. 1 for two ads.
     */
    public HomeManagerAdPagerAdapter(Activity activity, ArrayList<HomeAdBean> newAds, ViewGroup vp_ctrl) {
        super();
        this.activity = activity;
        this.ads = newAds;
        this.ctrlView = vp_ctrl;
        genViews();
        lastIndex = newAds.size() - 1;

    }

    @Override
    protected void genViews() {
        // The screen width is split evenly by integer division, e.g. 1080 / 5 = 216 px per strip.
        // An empty list divides by zero here.
        int width = DimensUtil.getScreenWidth(activity) / ads.size();
        for (int i = 0; i < ads.size(); i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(lp);
            // The index tag lets the click listener find the matching ad without capturing the
            // loop variable.
            imageView.setTag(i);
            ImageUtil.loadImagView(activity,ads.get(i).getPicUrl(),imageView);
            views.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        int position = (int) v.getTag();
                        callback.onItemClick(position, getItem(position));
                    }
                }
            });
            View ctrlChild = new View(activity);
            ctrlChild.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only strip 0 starts highlighted, because the pager opens on the first ad.
            if (i == 0) {
                //默认选中第一个position的状态
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.color_yellow));
            } else {
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.home_vp_ctrl_bg));
            }
            ctrlView.addView(ctrlChild);
            ctrlChildViews.add(ctrlChild);
        }
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public HomeAdBean getItem(int pos) {
        return ads.get(pos);
    }
}
