/*
 * Holds only a msg string, which is null when never set.
 */
package com.priritra.dfmeishi.bean.mine.collection;

public class CancelCollection {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
