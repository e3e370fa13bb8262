package com.priritra.dfmeishi.bean;

/**
 * Reply to setting the user's avatar: code 1 = set.
 */
public class SetAvatarBean {
    private int code;
    private String msg;
    // not read beyond a null check
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
