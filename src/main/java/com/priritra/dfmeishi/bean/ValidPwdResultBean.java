package com.priritra.dfmeishi.bean;

/**
 * Reply to checking the password the user typed: code 1 = right; data is null when the account has no
 * usable password.
 */
public class ValidPwdResultBean {
    private int code;
    // not read beyond a null check
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
