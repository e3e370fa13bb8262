package com.priritra.dfmeishi.bean;

/**
 * The account-security page data: which sign-ins are bound to the account (empty or null = not bound).
 */
public class AccuntSafeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String email;
        private String wechat;
        private String alipay;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getWechat() {
            return wechat;
        }

        public String getAlipay() {
            return alipay;
        }
    }
}
