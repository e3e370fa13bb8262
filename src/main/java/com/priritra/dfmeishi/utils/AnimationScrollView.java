package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll: the horizontal position and how far the content is
 * scrolled down, for headers that shrink while the page scrolls.
 */
public class AnimationScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, float t);
    }

    private OnScrollChangeListener onScrollListener;

    public AnimationScrollView(Context context) {
        super(context);
    }

    public AnimationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangeListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t);
        }
    }
}
