/*
 * Holds a reset-password response: code, message and a record carrying one password string.
 */
package com.priritra.dfmeishi.bean.login;

public class ResetPassBean {

    private int code;
    private String msg;
    private DataBean data;

    public class DataBean {
        private String password;

    }
}
