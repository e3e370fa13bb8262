/*
 * Builds its layout in code: a centred vertical column on a rounded, translucent black panel,
 * holding a platform ProgressBar above the white caption. Touches outside the panel do not close
 * it, but the back key still can, since the dialog stays cancelable by default.
 */
package com.priritra.dfmeishi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

/**
 * Spinner with "加载中..." while a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        // pad is used on all four sides of the panel, and half of it separates the caption from
        // the spinner.
        int pad = DimensUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(DimensUtil.dip2px(context, 8));
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        root.addView(text);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }
}
