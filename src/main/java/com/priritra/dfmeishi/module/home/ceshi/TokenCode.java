/*
 * Read-only holder of one int code; the class never assigns it.
 */
package com.priritra.dfmeishi.module.home.ceshi;

public class TokenCode {

    private int code;

    public int getCode() {
        return code;
    }
}
