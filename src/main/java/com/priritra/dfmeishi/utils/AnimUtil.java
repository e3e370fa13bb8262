/*
 * setValueAnimator builds a new linear ValueAnimator whose inner listeners forward to whichever
 * UpdateListener and EndListener are set when a value or the end arrives, so the listeners can be
 * set before or after it. startAnimator runs the current animator and does nothing until
 * setValueAnimator has been called.
 */
package com.priritra.dfmeishi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * A float ValueAnimator with plain callbacks for each value and for the end.
 */
public class AnimUtil {

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * Prepares an animation running from start to end in duration milliseconds.
     */
    public AnimUtil setValueAnimator(float start, float end, long duration) {
        // With start 0, end 1 and duration 300, values rise evenly from 0 to 1 over 300 ms.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // The cast holds because an ofFloat animator yields Float values.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so endUpdate runs then as
                // well.
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
        return this;
    }

    public void addUpdateListener(UpdateListener listener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.updateListener = listener;
    }

    public void addEndListner(EndListener listener) {
        this.endListener = listener;
    }

    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}
