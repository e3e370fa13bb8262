/*
 * Forwards every scroll position change of this NestedScrollView to one optional
 * ScrollViewListener, after the superclass has handled it.
 */
package com.priritra.dfmeishi.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView (AndroidX) that also reports every scroll change to a ScrollViewListener,
 * next to the platform's own OnScrollChangeListener.
 */
public class CountScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        /**
         * Receives the view and its new and previous horizontal and vertical scroll positions.
         */
        void onScrollChanged2(CountScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops the forwarding.
     */
    private ScrollViewListener scrollViewListener;

    public CountScrollView(Context context) {
        super(context);
    }

    public CountScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Calling super first keeps the base behaviour, including NestedScrollView's own scroll
        // listener, ahead of the forwarded call.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }
}
