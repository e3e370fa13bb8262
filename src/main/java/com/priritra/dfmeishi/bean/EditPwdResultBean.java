package com.priritra.dfmeishi.bean;

/**
 * Reply to setting a new password: data.password is set when the password was stored.
 */
public class EditPwdResultBean {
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
        private String password;

        public String getPassword() {
            return password;
        }
    }
}
