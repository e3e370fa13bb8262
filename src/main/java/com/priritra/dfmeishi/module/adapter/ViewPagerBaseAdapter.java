/*
 * Base for ViewPager adapters whose pages are prebuilt views held in the views list, with optional
 * indicator dots in ctrlChildViews and timed auto-play. Subclasses supply genViews and getItem,
 * and the ViewPager adds and removes the stored views by position, using each view as its own page
 * key. play posts a runnable that moves currentPosition forward every 4000 ms and reports it
 * through the callback. The nested page listener keeps currentPosition and the dot colors in step
 * with swipes and reports when scrolling stops.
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
 * ViewPager适配器基类
 */
public abstract class ViewPagerBaseAdapter extends PagerAdapter {
    protected Activity activity;
    protected ArrayList<View> views = new ArrayList<>();
    protected ArrayList<View> ctrlChildViews = new ArrayList<>();
    /**
     * Created on the constructing thread, which therefore needs a Looper; the auto-play runnable
     * runs on that thread.
     */
    protected Handler handler = new Handler();
    /**
     * Shared by auto-play and onPageSelected, so a manual swipe changes where the next automatic
     * step starts.
     */
    protected int currentPosition = 0;
    protected int lastIndex;
    protected GuidePageChangeListener guidePageChangeListener = new GuidePageChangeListener();
    protected OnViewPagerCallBack callback;
    /**
     * Picks the color of the selected dot in onPageSelected: 0 gives color_e60039, any other value
     * gives color_yellow.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    abstract protected void genViews();

    protected abstract Object getItem(int position);

    public GuidePageChangeListener getGuidePageChangeListener() {
        return guidePageChangeListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds all pages from
        // views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, which is what instantiateItem returns.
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
        ((ViewPager) container).removeView((View) object);
    }

    // 轮播
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Wraps back to the first page, so with 3 views position 2 becomes 0. The list must
            // not be empty, as a size of 0 makes the modulo divide by zero.
            currentPosition = (currentPosition + 1) % views.size();
            if (null != callback)
                callback.onAutoPlay(currentPosition);
            // Reschedules itself, so once started it keeps stepping every 4000 ms until the
            // runnable is removed from the handler.
            play();
        }
    };

    public void play() {
        handler.postDelayed(runnable, 4000);
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Set false when a drag starts and true when the pager settles; on idle its current value
         * goes to the callback along with lastIndex.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换中
                    isAutoPlay = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    if (null != callback)
                        callback.onStateChenged(lastIndex, isAutoPlay);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            currentPosition = pos;
            // Only the dot at currentPosition gets the highlight color; every other dot is reset
            // to home_vp_ctrl_bg, so a previously selected dot loses its highlight.
            if (ctrlChildViews.size() > 0) {
                for (int i = 0; i < ctrlChildViews.size(); i++) {
                    View dot = ctrlChildViews.get(i);
                    if (i == currentPosition) {
                        if (type == 0) {
                            dot.setBackgroundColor(activity.getResources().getColor(R.color.color_e60039));
                        } else {
                            dot.setBackgroundColor(activity.getResources().getColor(R.color.color_yellow));
                        }
                    } else {
                        dot.setBackgroundColor(activity.getResources().getColor(R.color.home_vp_ctrl_bg));
                    }
                }
            }
        }
    }

    public void setViewPageCallBack(OnViewPagerCallBack callBack) {
        this.callback = callBack;
    }
}
