/*
 * Wraps a DataBean holding one update_token string; data and the token may each be null, so check
 * both in turn.
 */
package com.priritra.dfmeishi.bean.publish;

public class QiNiuToken {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String update_token;

        public String getUpdate_token() {
            return update_token;
        }
    }
}
