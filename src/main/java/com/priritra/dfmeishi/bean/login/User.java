/*
 * Read-only login reply whose data holds nick_name, token and userType strings and an int user_id.
 * A missing user_id reads 0, which looks the same as an id of 0.
 */
package com.priritra.dfmeishi.bean.login;

public class User {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nick_name;
        private String token;
        private String userType;
        private int user_id;

        public String getNick_name() {
            return nick_name;
        }

        public String getToken() {
            return token;
        }

        public String getUserType() {
            return userType;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
