/*
 * Holds the reply's data object with the account's email and mobile as strings, returned
 * unchanged. Data is null until filled.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class AddPhoneResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String email;
        private String mobile;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
