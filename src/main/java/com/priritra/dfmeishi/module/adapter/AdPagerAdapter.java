/*
 * Feeds a ViewPager an ad carousel that can be swiped almost without end: getCount reports
 * Integer.MAX_VALUE and instantiateItem wraps each position onto the ad list with a modulo. Each
 * page is a fresh ImageView loaded from the ad's picture URL, and a tap routes through the
 * presenter based on the ad's type.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.mvp.home.IHomeChushiPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class AdPagerAdapter extends PagerAdapter {

    private ArrayList<HomeAdBean> ads;
    private Context context;
    private IHomeChushiPresenter presenter;

    public AdPagerAdapter(Context context, ArrayList<HomeAdBean> ads,IHomeChushiPresenter presenter) {
        this.context = context;
        this.ads = ads;
        this.presenter=presenter;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager keep scrolling, while instantiateItem maps each position
        // back to a real ad.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // With 3 ads, position 7 maps to index 1; the list must not be empty, since a modulo by
        // zero throws ArithmeticException.
        final int  index=position % ads.size();
        String imaUrl = ads.get(index).getPicUrl();
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.loadImagView(context, imaUrl, view);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "8" opens a detail page by the ad's link; every other type opens one by its
                // type id and type.
                if (ads.get(index).getType().equals("8")){
                    presenter.routerDMZTDetailPage(ads.get(index).getLink());
                }else{
                    presenter.routerAdDetailPage(ads.get(index).getType_id(),ads.get(index).getType());
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
