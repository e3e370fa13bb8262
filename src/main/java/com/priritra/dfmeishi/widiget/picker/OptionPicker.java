/*
 * Shows the given texts on one NumberPicker wheel and, on submit, passes the selected index and
 * its text to the listener.
 */
package com.priritra.dfmeishi.widiget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Bottom picker for one option out of a list of texts.
 */
public class OptionPicker extends WheelPicker {

    private final String[] options;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    public OptionPicker(Activity activity, List<String> options) {
        // The list is copied into an array once here, so later changes to the list do not reach
        // the picker.
        this(activity, options.toArray(new String[0]));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = newWheel();
        setValues(wheel, options);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        // An empty option list or a missing listener makes submit do nothing; otherwise the wheel
        // value serves directly as the array index.
        if (onOptionPickListener != null && options.length > 0) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, options[index]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
