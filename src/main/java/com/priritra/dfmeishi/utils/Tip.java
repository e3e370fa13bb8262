/*
 * Shows a short toast of msg and does nothing when context or msg is null.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast of the older screens.
 */
public class Tip {

    public static void showTip(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        // The application context keeps the toast from referencing the caller.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
