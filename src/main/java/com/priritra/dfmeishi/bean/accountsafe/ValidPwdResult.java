/*
 * Carries a single int code and nothing else; its default is 0.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class ValidPwdResult {

    private int code;

    public int getCode() {
        return code;
    }
}
