/*
 * Stops the pull-to-refresh gesture from taking over horizontal swipes. It records where a touch
 * starts, and on each move it lets the event pass to the children in two cases: when the drag is
 * mostly sideways beyond the touch slop, or when the first child is a ViewPager on its last page.
 * Otherwise SwipeRefreshLayout decides as usual.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewpager.widget.ViewPager;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public float downX;
    public float downY;
    public int touchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The smallest distance, in pixels for this device, that counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View child = getChildAt(0);
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);

                // 翻页子控件处于最后一页时不拦截事件
                if (child instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) child;
                    // getCount() - 1 is the last index; with 3 pages, every move passes through
                    // once getCurrentItem is 2.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        return false;
                    }
                }

                // For example, with a slop of 16, a move of 30px sideways and 10px down goes to
                // the child, while 10px sideways and 30px down reaches the parent's check.
                if (moveX > moveY && moveX > touchSlop) {
                    // 如果是水平滑动的距离大于垂直滑动的距离，并且大于最小滑动距离，则表示为横向滑动
                    // 在这里我们返回false，不拦截事件
                    return false;
                }

        }

        return super.onInterceptTouchEvent(ev);
    }
}
