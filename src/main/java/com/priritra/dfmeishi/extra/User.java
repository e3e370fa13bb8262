package com.priritra.dfmeishi.extra;

/**
 * The user info reply as the paying screens read it: the user's balance (红豆).
 */
public class User {

    private DataBean data;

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
