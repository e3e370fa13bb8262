/*
 * Builds an endlessly swipeable pager of ad images. getCount reports Integer.MAX_VALUE, so the
 * pager never reaches an end, and each page position is folded back onto the ad list by modulo.
 * instantiateItem builds a fresh ImageView for each page, and destroyItem removes it. A tap on a
 * page goes to the presenter, which gets either the ad's link or its type and type id.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.mvp.home.IHomeManagerPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class AdPager2Adapter extends PagerAdapter {
    private Context context;
    private ArrayList<HomeAdBean> ads;
    private IHomeManagerPresenter presenter;

    public AdPager2Adapter(Context context, ArrayList<HomeAdBean> ads, IHomeManagerPresenter presenter) {
        this.context = context;
        this.ads = ads;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets the position keep growing in both directions;
        // instantiateItem picks the real ad with a modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        // Maps the virtual position onto the ads list; for example, with 3 ads, position 7 gives
        // index 1.
        int index = position % ads.size();
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.loadImagView(context, ads.get(index).getPicUrl(), img);
        container.addView(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads of type "8" route by their link to the Zhuangti detail page, and every other
                // type routes by type and type id.
                if (ads.get(index).getType().equals("8")) {
                    presenter.routerZhuangtiDetailPage(ads.get(index).getLink());
                } else {
                    presenter.routerAdDetailPage(ads.get(index).getType(), ads.get(index).getType_id());
                }
            }
        });
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }
}
