package com.priritra.dfmeishi.utils;

/**
 * Sticky event after signing in on the home page; "yes" makes the mine pages reload.
 */
public class FirstEvent {

    private final String wjj;

    public FirstEvent(String wjj) {
        this.wjj = wjj;
    }

    public String getWjj() {
        return wjj;
    }
}
