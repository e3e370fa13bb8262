package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.priritra.dfmeishi.config.EasteatKey;

/**
 * SharedPreferences store of the older screens: the login token ("token"), the user id
 * ("user_id"), user type and name, and a few small values. Values put with put() keep their type;
 * getString returns any stored value as text, so a number put under "user_id" reads back as
 * "123".
 */
public class SPUtil {

    private static final String FILE_NAME = "easteat_user";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Stores the value under its own type (String, Integer, Long, Float, Boolean); anything else,
     * null included, is stored as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        return String.valueOf(value);
    }

    /**
     * Logged in means a non-empty stored token.
     */
    public static boolean isUerLogin(Context context) {
        return !TextUtils.isEmpty(getString(context, EasteatKey.USER_TOKEN, ""));
    }

    /**
     * Removes every value, the login among them.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
