package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /**
     * For a screen drawn under a transparent status bar: keeps the status bar's strip free by
     * letting the layout's root view fit the system windows.
     */
    public static void setStatusBar(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        root.setFitsSystemWindows(true);
        root.requestApplyInsets();
    }
}
