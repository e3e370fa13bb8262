/*
 * Holds an int code and a data object with one password string. The code reads 0 when it was never
 * set.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class EditPwdResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String password;

        public String getPassword() {
            return password;
        }
    }
}
