/*
 * Opens and hides the soft keyboard through the system InputMethodManager: popSoftKeyboard works
 * on a given field, and closeSoftKeyBoard works on whatever view holds focus in an activity.
 */
package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtil {

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void popSoftKeyboard(EditText editText) {
        // The field is made focusable in both modes before requestFocus, because showSoftInput
        // acts on the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    public static void closeSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide against, so nothing happens.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
