package com.priritra.dfmeishi.bean;

/**
 * Reply to cancelling (closing) the account: code 1 = done, otherwise msg says why not.
 */
public class CancelBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
