package com.priritra.dfmeishi.utils.eventbus;

/**
 * Sticky event with a short message ("shauxin" asks the mine page to refresh).
 */
public class JPushEvent {

    private final String msg;

    public JPushEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
