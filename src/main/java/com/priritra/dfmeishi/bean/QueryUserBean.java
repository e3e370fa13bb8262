package com.priritra.dfmeishi.bean;

/**
 * The current user's account as the purchase check reads it: data.balance (红豆, a decimal string).
 */
public class QueryUserBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
