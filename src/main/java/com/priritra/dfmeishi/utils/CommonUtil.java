/*
 * Thin wrappers that forward dp-to-pixel conversion and screen width unchanged to DimensUtil.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;

public class CommonUtil {

    public static int dp2px(Context context, float dpValue) {
        return DimensUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DimensUtil.getScreenWidth(context);
    }
}
