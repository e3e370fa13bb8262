/*
 * Renders a throwable's full stack trace, as printStackTrace prints it, into a string.
 */
package com.priritra.dfmeishi.widiget.picker;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Error text for the pickers' failure messages.
 */
public class LogUtils {

    public static String toStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
