/*
 * Holds a register response: an integer code, a message and a nested record of user fields, every
 * one a String. The outer toString embeds the nested record's own toString, so the printed text
 * shows every field of both levels, and a missing record prints as data=null.
 */
package com.priritra.dfmeishi.bean.login;

import java.io.Serializable;

public class RegisterUser implements Serializable {

    private int code;
    private String msg;
    private com.priritra.dfmeishi.bean.login.RegisterUser.DataBean data;

    @Override
    public String toString() {
        return "RegisterUser{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RegisterUser and cannot be
     * created without one; balance and create_time are kept as text, not numbers.
     */
    public class DataBean {

        private String username;
        private String phone;
        private String password;
        private String login_ip;
        private String status;
        private String create_time;
        private String balance;

        @Override
        public String toString() {
            return "DataBean{" +
                    "username='" + username + '\'' +
                    ", phone='" + phone + '\'' +
                    ", password='" + password + '\'' +
                    ", login_ip='" + login_ip + '\'' +
                    ", status='" + status + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", balance='" + balance + '\'' +
                    '}';
        }
    }
}
