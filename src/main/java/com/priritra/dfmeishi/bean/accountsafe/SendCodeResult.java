/*
 * Holds only the int code of a reply, which reads 0 when never set.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class SendCodeResult {

    private int code;

    public int getCode() {
        return code;
    }
}
