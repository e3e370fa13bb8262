package com.priritra.dfmeishi.bean;

/**
 * Whether the account has a password yet (data.password_info).
 */
public class HasPwdResultBean {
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
