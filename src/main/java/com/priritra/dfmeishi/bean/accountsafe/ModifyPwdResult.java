/*
 * Holds a data object with a single password string, read back unchanged through getPassword.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class ModifyPwdResult {

    private DataBean data;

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
