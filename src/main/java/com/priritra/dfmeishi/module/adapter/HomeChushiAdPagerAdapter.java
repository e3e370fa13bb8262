/*
 * Creates a full-size, center-cropped ImageView for each HomeAdBean picture in a pager, with a
 * matching row of indicator strips added to the given container. The constructor stores its inputs
 * and calls genViews, which fills the inherited views and ctrlChildViews lists in the same index
 * order. Clicking an image hands its tagged position and the ad from getItem to the inherited
 * callback, if one is set.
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

public class HomeChushiAdPagerAdapter extends ViewPagerBaseAdapter {
    private ArrayList<HomeAdBean> ads;
    private ViewGroup ctrlView;

    /**
     * The fields must be set before genViews reads them. lastIndex is assigned afterwards as the
     * final position, e.g. 3 for four ads.
     */
    public HomeChushiAdPagerAdapter(Activity activity, ArrayList<HomeAdBean> newAds, ViewGroup vp_ctrl) {
        super();
        this.activity = activity;
        this.ads = newAds;
        this.ctrlView = vp_ctrl;
        genViews();
        lastIndex = newAds.size() - 1;

    }

    @Override
    protected void genViews() {
        // Each strip width is the screen width divided by the ad count with integer division, e.g.
        // 720 / 3 = 240 px. An empty ad list divides by zero.
        int width = DimensUtil.getScreenWidth(activity) / ads.size();
        for (int i = 0; i < ads.size(); i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(lp);
            // Each image is tagged with its index so the shared click logic can look up the right
            // ad.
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
            // The first strip starts selected and every other strip starts in the background
            // color.
            if (i == 0) {
                //默认选中第一个position的状态
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.color_e60039));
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
