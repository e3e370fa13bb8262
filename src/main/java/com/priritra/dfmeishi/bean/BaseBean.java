package com.priritra.dfmeishi.bean;

/**
 * The reply envelope every call shares: code (1 = success) and msg. Read first to check the code before
 * the reply is parsed again as its full bean; replies with data extend it (CreateOrderBean).
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
