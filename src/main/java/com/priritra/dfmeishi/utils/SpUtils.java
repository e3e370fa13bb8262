package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences store of the newer screens, one file for every value: the login ("token",
 * "userId", "userType", "userPhone", "userEmail", "name") and app settings such as "first_app".
 */
public class SpUtils {

    private static final String FILE_NAME = "easteat_app";
    private static SpUtils instance;

    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils(EastEatApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Logged in means a non-empty stored token.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getInstance().getString("token", ""));
    }

    /**
     * Stores the value under its own type (String, Integer, Long, Float, Boolean); anything else,
     * null included, is stored as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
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

    /**
     * Returns the stored value when it has the type of defaultValue; a String default turns any
     * stored value into text. Missing keys and other types give defaultValue.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
