package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small JSON texts of the newer screens: the WeChat customer-service settings loaded by
 * MainActivity ("wx_data") and the search history ("search_history").
 */
public class DataStore {

    private static final String FILE_NAME = "easteat_data";
    private static final String KEY_WX_DATA = "wx_data";
    private static final String KEY_HISTORY = "search_history";

    private static SharedPreferences sp;

    public DataStore(Context context) {
        init(context);
    }

    /**
     * Opens the store; later calls keep the one already open.
     */
    public static synchronized void init(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public void saveWxData(String json) {
        put(KEY_WX_DATA, json);
    }

    /**
     * The saved settings, or null before MainActivity has stored them.
     */
    public String getWxData() {
        return sp.getString(KEY_WX_DATA, null);
    }

    public void saveHistory(String json) {
        put(KEY_HISTORY, json);
    }

    public String getHistory() {
        return sp.getString(KEY_HISTORY, null);
    }

    /**
     * Removes the search history.
     */
    public void clear() {
        sp.edit().remove(KEY_HISTORY).apply();
    }

    private void put(String key, String json) {
        if (json == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, json).apply();
        }
    }
}
