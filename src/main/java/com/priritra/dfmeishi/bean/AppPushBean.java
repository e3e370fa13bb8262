package com.priritra.dfmeishi.bean;

/**
 * The custom JSON a push notification carries: type says what to open, id what (for type 3 a page URL).
 */
public class AppPushBean {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
