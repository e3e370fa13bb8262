/*
 * Holds one boolean, password_info, inside data. It reads false when unset, so false also covers a
 * missing value.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class HasPwdResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean password_info;

        public boolean isPassword_info() {
            return password_info;
        }
    }
}
