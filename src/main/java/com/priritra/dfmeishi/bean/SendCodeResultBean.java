package com.priritra.dfmeishi.bean;

/**
 * Reply to sending a verification code: code 1 = sent, otherwise msg says why not.
 */
public class SendCodeResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
