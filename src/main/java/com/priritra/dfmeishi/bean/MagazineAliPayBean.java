package com.priritra.dfmeishi.bean;

/**
 * Reply to ordering with Alipay (newer screens): code 1 = ordered, data the signed order string handed
 * to the Alipay SDK.
 */
public class MagazineAliPayBean {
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
