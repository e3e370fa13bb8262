/*
 * A ScrollView that forwards each scroll position change to one registered listener, and lets
 * mostly horizontal drags go to its children instead of intercepting them. The start of each touch
 * is saved on ACTION_DOWN and compared with every later move.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public OnScrollChangedListener scrollViewListener = null;

    public float downX = 0;
    public float downY = 0;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Receives scroll offsets in pixels: l and t are the new left and top, oldl and oldt the
     * previous ones.
     */
    public static interface OnScrollChangedListener {
        public void onScrollChanged3(ObservableScrollView v, int l, int t,
                                     int oldl, int oldt);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float moveX = 0;
        float moveY = 0;

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();

                // Any move wider than it is tall goes to the child, with no minimum distance; 5px
                // across and 4px down is not intercepted, while 4px across and 5px down reaches
                // ScrollView's own check.
                if(Math.abs(moveX-downX)>Math.abs(moveY-downY)){
                    return false; //不拦截事件
                }

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works without notifications; setting a listener replaces
        // the previous one.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged3(this, l, t, oldl, oldt);
        }
    }


    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
