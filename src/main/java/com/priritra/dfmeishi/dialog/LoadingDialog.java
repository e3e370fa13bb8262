/*
 * Builds a centered spinner on a rounded, mostly opaque black panel and shows it as a
 * non-cancelable dialog. showDialog arms a main-thread timer that dismisses it after maxSeconds,
 * and the dismiss override cancels that timer, so a dismiss by the caller and the timeout cannot
 * both act.
 */
package com.priritra.dfmeishi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.DimensUtil;

/**
 * Spinner shown while the app waits for an answer (a permission request). The caller dismisses
 * it; at the latest it closes itself maxSeconds after showDialog.
 */
public class LoadingDialog extends Dialog {

    private final int maxSeconds;
    /**
     * Bound to the main looper, so the timeout always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public LoadingDialog(Context context, int maxSeconds) {
        super(context, R.style.DialogTheme);
        this.maxSeconds = maxSeconds;
        int pad = DimensUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(DimensUtil.dip2px(context, 8));
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        setContentView(root);
        // Back presses do not close it, so only dismiss or the timeout can.
        setCancelable(false);
    }

    public void showDialog() {
        show();
        // Clears any pending timeout first, so calling showDialog again restarts the countdown
        // instead of stacking two timers.
        handler.removeCallbacks(timeout);
        if (maxSeconds > 0) {
            // The long multiply keeps large values from overflowing int; 5 seconds gives 5000 ms,
            // and 0 or less arms no timer at all.
            handler.postDelayed(timeout, maxSeconds * 1000L);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeout);
        super.dismiss();
    }
}
