/*
 * Builds a bottom-anchored dialog holding a bar with cancel and confirm labels, an optional
 * divider line, and the wheels a subclass returns from makeCenterView. Subclasses make each wheel
 * with newWheel and fill it with setValues. The dialog and its content are built once, on the
 * first show, and reused after that, so setLineVisible and setShadowVisible only take effect if
 * called before that first show. Confirm dismisses the dialog and then calls onSubmit, where the
 * subclass reads its wheels' current values.
 */
package com.priritra.dfmeishi.widiget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel / confirm bar over one or more wheels (NumberPicker).
 */
abstract class WheelPicker {

    /**
     * Context for every view built here, and the owner of the dialog.
     */
    protected final Activity activity;
    private boolean cycleDisable;
    private boolean lineVisible = true;
    private boolean shadowVisible = true;
    private int textSize;
    /**
     * Null until the first show; after that the same dialog, with the same content, is shown
     * again.
     */
    private Dialog dialog;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The wheels, side by side.
     */
    protected abstract View makeCenterView();

    /**
     * Called when the user confirms.
     */
    protected abstract void onSubmit();

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the platform
        // size. A textSize of 0 or less (the default) also keeps it. The sp value is turned into
        // pixels, e.g. 18 sp at a scaled density of 3 gives 54 px.
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Shows the values on the wheel, keeping the selection in range.
     */
    protected void setValues(NumberPicker wheel, String[] values) {
        // Clearing the displayed values first means the old array, which may be shorter than the
        // new range, is not used while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty array still gets one slot (max 0), shown as an empty string, since the wheel
        // always holds at least one value; 5 values give the range 0..4.
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // Wheels wrap from the last value back to the first unless setCycleDisable(true) was
        // called before this.
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dialog windows dim what is behind them by default; clearing the flag removes
                // that shadow.
                if (!shadowVisible) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Root is vertical: the button bar on top, then the optional divider, then the subclass's
     * wheels at full width.
     */
    private View makeContentView() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = newAction("取消");
        TextView submit = newAction("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onSubmit runs, so a subclass that shows another
                // dialog or screen from onSubmit does so with this one already gone.
                dismiss();
                onSubmit();
            }
        });
        // A zero width with weight 1 gives each label half the bar. The bar is 44 dp tall, e.g.
        // 132 px at density 3.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(bar);

        if (lineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(0xFFDDDDDD);
            // The divider is at least 1 px tall, so it still shows when density is below 1 (0.75
            // would round down to 0).
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Both labels share this look and differ only in text.
     */
    private TextView newAction(String text) {
        TextView action = new TextView(activity);
        action.setText(text);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        action.setTextColor(0xFF333333);
        action.setGravity(Gravity.CENTER);
        return action;
    }
}
