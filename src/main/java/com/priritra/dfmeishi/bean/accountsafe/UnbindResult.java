/*
 * Holds just the reply's int code, which starts at 0 until filled.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class UnbindResult {

    private int code;

    public int getCode() {
        return code;
    }
}
