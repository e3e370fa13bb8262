package com.priritra.dfmeishi.utils.eventbus;

/**
 * Sticky event posted when the user signs out.
 */
public class UserOut {

    private final String msg;

    public UserOut(String msg) {
        this.msg = msg;
    }
}
