package com.priritra.dfmeishi.bean;

/**
 * The plain reply of the sign-up and password-reset calls; the screens read the public fields.
 */
public class SimpleResponseBean {
    public int code;
    public String msg;
}
