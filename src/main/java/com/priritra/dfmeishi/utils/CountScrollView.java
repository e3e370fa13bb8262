/*
 * NestedScrollView that forwards every scroll position change to a single optional listener,
 * passing itself plus new and old offsets so one listener can serve several views.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CountScrollView extends NestedScrollView {


    public CountScrollView(Context context) {
        super(context);
    }

    public CountScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    public CountScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

    }


    // 滚动的回调接口
    public interface ScrollViewListener {

        void onScrollChanged(CountScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }

    // 定义滚动监听器的引用
    private ScrollViewListener scrollViewListener = null;

    // 设置滚动监听器
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent runs first so its scroll handling is finished before the listener sees the
        // offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        // No listener is needed; without one the view scrolls as a plain NestedScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }


}
