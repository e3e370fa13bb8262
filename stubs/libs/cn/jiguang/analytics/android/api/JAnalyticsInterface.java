// Stand-in for JAnalytics (jiguang, not served): cn.jiguang.analytics.android.api.JAnalyticsInterface. Analytics are
// not sent anywhere: events are dropped.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    public static void onEvent(Context context, CountEvent event) {
    }
}
