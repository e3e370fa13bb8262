package com.priritra.dfmeishi.utils;

import android.util.Log;

public class LoggerUtils {

    private static final String EVENT_BUS_TAG = "EventBus";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs what arrives through EventBus (replies, errors) under one tag.
     */
    public static void showEventBusLog(String msg) {
        Log.d(EVENT_BUS_TAG, String.valueOf(msg));
    }
}
