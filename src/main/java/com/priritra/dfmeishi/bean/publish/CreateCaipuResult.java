/*
 * Carries only an int code, which reads 0 when the value is absent.
 */
package com.priritra.dfmeishi.bean.publish;

public class CreateCaipuResult {

    private int code;

    public int getCode() {
        return code;
    }
}
