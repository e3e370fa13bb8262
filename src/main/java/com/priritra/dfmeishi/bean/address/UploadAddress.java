/*
 * Holds only the msg string of a reply, which is null until set.
 */
package com.priritra.dfmeishi.bean.address;

public class UploadAddress {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
