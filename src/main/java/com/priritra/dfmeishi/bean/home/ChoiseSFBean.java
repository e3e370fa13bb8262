/*
 * Holds only the int code of a reply, which is 0 when unset.
 */
package com.priritra.dfmeishi.bean.home;

public class ChoiseSFBean {

    private int code;

    public int getCode() {
        return code;
    }
}
