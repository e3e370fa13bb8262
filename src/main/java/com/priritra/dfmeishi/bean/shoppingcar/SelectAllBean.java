/*
 * Reply holding only an int code, which reads 0 when unset.
 */
package com.priritra.dfmeishi.bean.shoppingcar;

public class SelectAllBean {

    private int code;

    public int getCode() {
        return code;
    }
}
