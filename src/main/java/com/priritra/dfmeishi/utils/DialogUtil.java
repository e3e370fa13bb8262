/*
 * Makes bottom-sheet style dialogs from any content view, stretched across the screen width.
 */
package com.priritra.dfmeishi.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.priritra.dfmeishi.R;

public class DialogUtil {

    /**
     * A dialog holding view at the bottom of the screen, full width; not shown yet. Touching
     * outside closes it.
     */
    public static Dialog createFullScreenBottomDialog(Context context, View view) {
        // Uses the app's DialogTheme style, the same one CommonDialog uses.
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Removing the decor view's padding lets the content reach both screen edges, so
            // MATCH_PARENT width really is the full width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The changed attributes only take effect once they are set back on the window.
            window.setAttributes(params);
        }
        return dialog;
    }
}
