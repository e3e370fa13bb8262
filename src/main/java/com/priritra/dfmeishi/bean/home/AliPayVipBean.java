/*
 * Holds one data string, returned as stored and null until filled.
 */
package com.priritra.dfmeishi.bean.home;

public class AliPayVipBean {

    private String data;

    public String getData() {
        return data;
    }
}
