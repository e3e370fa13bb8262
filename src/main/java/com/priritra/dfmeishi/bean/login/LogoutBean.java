/*
 * Logout reply exposing only an int code, which reads 0 when absent.
 */
package com.priritra.dfmeishi.bean.login;

public class LogoutBean {

    private int code;

    public int getCode() {
        return code;
    }
}
