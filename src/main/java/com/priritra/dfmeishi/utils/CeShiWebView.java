/*
 * onTouchEvent gives each touch to a GestureDetector first. When its onFling accepts the gesture,
 * the flipper turns the page and the event is consumed. Otherwise the WebView handles the event as
 * usual, so scrolls, taps and slow drags still reach the page.
 */
package com.priritra.dfmeishi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;
import android.webkit.WebView;

/**
 * WebView of the magazine reader that lives in a ViewFlipper: a quick horizontal swipe flips to
 * the next (right to left) or previous (left to right) page; other touches go to the page.
 */
public class CeShiWebView extends WebView {

    /**
     * Minimum horizontal travel in pixels.
     */
    private static final int MIN_DISTANCE = 120;
    /**
     * Minimum horizontal speed in pixels per second.
     */
    private static final int MIN_VELOCITY = 200;

    private final ViewFlipper flipper;
    private final GestureDetector detector;

    public CeShiWebView(Context context, ViewFlipper flipper) {
        super(context);
        this.flipper = flipper;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null when the detector did not see the down event.
                if (e1 == null || e2 == null || CeShiWebView.this.flipper == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Rejects a fling that travels under 120 px, moves slower than 200 px/s or is more
                // vertical than horizontal. For example, dx −150, dy 40 and velocity −800 flips to
                // the next page.
                if (Math.abs(dx) < MIN_DISTANCE || Math.abs(velocityX) < MIN_VELOCITY
                        || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (dx < 0) {
                    CeShiWebView.this.flipper.showNext();
                } else {
                    CeShiWebView.this.flipper.showPrevious();
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
