// Stand-in for JPush (jiguang, not served): cn.jpush.android.api.JPushInterface. No push service here: init does
// nothing but mark the push service as started, the device never gets a registration id (""), alias and badge
// requests are dropped.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    private static final Set<Context> started = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());

    public static void init(Context context) {
        started.add(context.getApplicationContext());
    }

    public static boolean isPushStopped(Context context) {
        return !started.contains(context.getApplicationContext());
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setBadgeNumber(Context context, int num) {
    }
}
