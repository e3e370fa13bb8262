// Stand-in for Tencent Bugly (crash reports to a remote server, native library): com.tencent.bugly.crashreport.CrashReport.
// No crash reports are sent: no-op.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
