// Stand-in for JAnalytics (jiguang, not served): cn.jiguang.analytics.android.api.CountEvent, a counted event with
// key/value attributes.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public class CountEvent {

    private final String eventId;
    private final Map<String, String> extra = new HashMap<>();

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }
}
