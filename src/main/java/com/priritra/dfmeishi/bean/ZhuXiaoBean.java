package com.priritra.dfmeishi.bean;

/**
 * Reply to applying for account cancellation (older screens): code 1 = accepted, otherwise msg says why not.
 */
public class ZhuXiaoBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
