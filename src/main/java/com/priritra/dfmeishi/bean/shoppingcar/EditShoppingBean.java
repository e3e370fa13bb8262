/*
 * Reply holding an int code and a msg String; code reads 0 if unset.
 */
package com.priritra.dfmeishi.bean.shoppingcar;

public class EditShoppingBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
