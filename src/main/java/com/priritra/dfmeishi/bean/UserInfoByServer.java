package com.priritra.dfmeishi.bean;

/**
 * Reply to the phone sign-in of the newer login screen: code 1 = signed in, data the session.
 */
public class UserInfoByServer {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String token;
        private String phone;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
