package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared waiting dialog. showDialog replaces a dialog that is still open; it needs a running
 * activity as context and does nothing for other contexts.
 */
public class ProgressDialogUtil {

    private static ProgressDialog dialog;

    public static void showDialog(Context context) {
        showDialog(context, "加载中...");
    }

    public static void showDialog(Context context, String message) {
        cancelDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity that showed it is already gone.
            }
            dialog = null;
        }
    }
}
