/*
 * Order reply exposing only its int code, which reads 0 when absent.
 */
package com.priritra.dfmeishi.bean.home;

public class MagazineOrderBean {

    private int code;

    public int getCode() {
        return code;
    }
}
