/*
 * Listens on thisView and acts only once each edit is finished. It strips every carriage return
 * and line feed from the text, then moves focus to nextView with the cursor at the end of its
 * text.
 */
package com.priritra.dfmeishi.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus to the next field when Enter is typed into this one; the line break is taken
 * out again.
 */
public class JumpTextWatcher implements TextWatcher {

    private final EditText thisView;
    private final EditText nextView;

    public JumpTextWatcher(EditText thisView, EditText nextView) {
        this.thisView = thisView;
        this.nextView = nextView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // setText below fires this watcher again; the second pass finds no line break, so the loop
        // stops there.
        if (str.indexOf("\r") >= 0 || str.indexOf("\n") >= 0) {
            String text = str.replace("\r", "").replace("\n", "");
            thisView.setText(text);
            thisView.setSelection(text.length());
            // With no next field, the line break is still removed and focus stays put.
            if (nextView != null) {
                nextView.requestFocus();
                nextView.setSelection(nextView.getText().length());
            }
        }
    }
}
