package com.priritra.dfmeishi.bean;

/**
 * Reply to changing the password (newer screens): code 1 = changed, otherwise msg says why not.
 */
public class ModifyPwdResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
