/*
 * Keeps each history as one string under its own key in the private "easteat_search" preferences
 * file. The class never parses the JSON; callers build it and read it back. Getters return null
 * when nothing is saved or after null was saved. apply writes to disk in the background, but a get
 * right after a save already sees the new value.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Search histories kept as JSON text: books ("record"), videos ("video_record") and cases
 * ("case_record"). Saving null removes the history.
 */
public class LocalDao {

    private static final String FILE_NAME = "easteat_search";
    private static final String KEY_RECORD = "record";
    private static final String KEY_VIDEO_RECORD = "video_record";
    private static final String KEY_CASE_RECORD = "case_record";

    private final SharedPreferences sp;

    public LocalDao(Context context) {
        // The application context is used so this object never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveRecord(String json) {
        save(KEY_RECORD, json);
    }

    public String getRecord() {
        return sp.getString(KEY_RECORD, null);
    }

    public void saveVideoRecord(String json) {
        save(KEY_VIDEO_RECORD, json);
    }

    public String getVideoRecord() {
        return sp.getString(KEY_VIDEO_RECORD, null);
    }

    public void saveCaseRecord(String json) {
        save(KEY_CASE_RECORD, json);
    }

    public String getCaseRecord() {
        return sp.getString(KEY_CASE_RECORD, null);
    }

    /**
     * Shared by all three savers, so the null-means-remove rule is the same for every history.
     */
    private void save(String key, String json) {
        if (json == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, json).apply();
        }
    }
}
