/*
 * Treats a user as logged in when a non-empty token is stored under USER_TOKEN; a missing token
 * falls back to the default and counts as logged out.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.config.EasteatKey;

public class EastFoodUtil {
    public static boolean isLogin(Context mContext) {
        String token = SPUtil.getString(mContext, EasteatKey.USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return false;
        } else

            return true;
    }
}
