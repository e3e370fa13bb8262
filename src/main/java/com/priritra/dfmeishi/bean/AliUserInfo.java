package com.priritra.dfmeishi.bean;

/**
 * Reply to the Alipay sign-in (newer login screen): code 1 = signed in, data the session.
 */
public class AliUserInfo {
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

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
