/*
 * Holds one data object of six string fields about the account: aliname, alipay, email, nickname,
 * phone and wechat. Each is returned as stored.
 */
package com.priritra.dfmeishi.bean.accountsafe;

public class AccuntSafe {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * None of these fields has a default, so any of them may be null, and callers check each
         * before showing it.
         */
        private String aliname;
        private String alipay;
        private String email;
        private String nickname;
        private String phone;
        private String wechat;

        public String getAliname() {
            return aliname;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getEmail() {
            return email;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
