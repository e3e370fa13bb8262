package com.priritra.dfmeishi.bean;

/**
 * Reply to binding a phone number or e-mail address. code: 1 bound, 3 already bound elsewhere,
 * 4 already registered; anything else is a wrong verification code.
 */
public class AddPhoneResultBean {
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
