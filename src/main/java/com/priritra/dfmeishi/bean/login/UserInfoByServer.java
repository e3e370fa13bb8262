/*
 * Read-only reply whose data holds id, phone and token strings; its shape matches AliUserInfo, but
 * the two types are distinct and cannot stand in for each other.
 */
package com.priritra.dfmeishi.bean.login;

public class UserInfoByServer {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String phone;
        private String token;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }
    }
}
