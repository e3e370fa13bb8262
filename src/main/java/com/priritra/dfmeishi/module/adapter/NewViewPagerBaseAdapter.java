/*
 * Drives a ViewPager from a list of ready-made page views that subclasses build in genViews, with
 * an optional row of indicator views. play() starts a 4000 ms timer on the handler that repeats
 * itself; its runnable advances currentPosition and reports the new value through the callback.
 * The inner listener, once registered on the ViewPager, sets currentPosition to the selected page
 * and recolors the indicators. The timer and the listener share currentPosition, so automatic
 * steps continue from the page the user last landed on.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.interfaces.OnViewPagerCallBack;

import java.util.ArrayList;

/**
 * 1. 提供回调接口object，通过回调，可以通知外界，滚动的情况，同时，还可以根据滚动的情况实时通知外界当前的位置
 * 2. 默认每隔四秒自动滚动。
 */
public abstract class NewViewPagerBaseAdapter extends PagerAdapter {
    protected OnViewPagerCallBack callback;
    protected Activity activity;
    protected ArrayList<View> views = new ArrayList<View>();
    protected ArrayList<View> ctrlChildViews = new ArrayList<View>();
    /**
     * Handler() binds to the looper of the thread that builds the adapter, so play() posts the
     * runnable to that thread.
     */
    protected Handler handler = new Handler();
    // 当前位置，自动滚动时会根据这个位置来进行滚动
    protected int currentPosition = 0;
    /**
     * Passed to the callback when scrolling goes idle; this class never assigns it, so it stays 0
     * unless a subclass sets it.
     */
    protected int lastIndex;
    protected GuidePageChangeListener guidePageChangeListener = new GuidePageChangeListener();

    protected abstract void genViews();

    protected abstract Object getItem(int position);

    public GuidePageChangeListener getGuidePageChangeListener() {
        return guidePageChangeListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the ViewPager drops and re-creates every page on
        // notifyDataSetChanged, so a rebuilt views list is picked up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * 自动播放
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // views must be non-empty, since the modulo divides by its size; with 3 views,
            // position 2 wraps to (2 + 1) % 3 = 0.
            currentPosition = (currentPosition + 1) % views.size();
            if (callback != null) {
                callback.onAutoPlay(currentPosition);
            }
            play();
        }
    };

    public void play() {
        handler.postDelayed(runnable, 4000);
    }

    public void setViewPageCallBack(OnViewPagerCallBack callback) {
        this.callback = callback;
    }

    /**
     * 定义监听器
     *
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // The states match ViewPager's constants: 1 is dragging, 2 is settling and 0 is idle.
            // isAutoPlay keeps whatever the last dragging or settling change set until idle
            // reports it.
            switch (state) {
                case 1:// 手势滑动
                    isAutoPlay = false;
                    break;
                case 2:// 滚动图片
                    isAutoPlay = true;
                    break;
                case 0:// 滚动结束

                    if (callback != null) {
                        callback.onStateChenged(lastIndex, isAutoPlay);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
            if (ctrlChildViews.size() > 0) {
                for (int i = 0; i < ctrlChildViews.size(); i++) {
                    View child = ctrlChildViews.get(i);
                    if (i == currentPosition) {
                        // Indicator i gets the highlight color only when i equals the selected
                        // page; activity must be set by then, since its resources supply both
                        // colors.
                        child.setBackgroundColor(activity.getResources()
                                .getColor(R.color.color_yellow));
                    } else {
                        child.setBackgroundColor(activity.getResources()
                                .getColor(R.color.home_vp_ctrl_bg));
                    }
                }
            }

        }
    }
}
