/*
 * Reply holding only a msg String, readable through getMsg.
 */
package com.priritra.dfmeishi.bean.shopping;

public class Dingdan {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
