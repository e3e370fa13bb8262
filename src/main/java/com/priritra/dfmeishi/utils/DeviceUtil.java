package com.priritra.dfmeishi.utils;

import android.content.Context;

public class DeviceUtil {

    public static int dp2px(Context context, float dpValue) {
        return DimensUtil.dip2px(context, dpValue);
    }

    /**
     * Height of the status bar from the system dimen; 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
