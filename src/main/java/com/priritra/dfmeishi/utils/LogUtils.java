/*
 * Thin wrappers over android.util.Log, plus a helper that turns a throwable's stack trace into
 * text for logging.
 */
package com.priritra.dfmeishi.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * The stack trace as printStackTrace writes it; "" for null.
     */
    public static String toStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
