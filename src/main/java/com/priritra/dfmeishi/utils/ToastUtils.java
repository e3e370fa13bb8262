package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast used by the WeChat callback screen and the database list.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
