package com.priritra.dfmeishi.bean;

/**
 * The plain reply of the newer screens' actions (publish, feedback, bind, unbind, ...): code (1 = done),
 * msg, and data, a string that only the Alipay auth call reads (its signed auth info).
 */
public class AlipayBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
