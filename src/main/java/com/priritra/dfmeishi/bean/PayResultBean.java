package com.priritra.dfmeishi.bean;

/**
 * Reply to paying for a recipe or case with 红豆: code 1 = paid.
 */
public class PayResultBean {
    private int code;
    // not read beyond a null check
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
