/*
 * Read-only reply exposing data.is_share as a String, so callers must compare it as text.
 */
package com.priritra.dfmeishi.bean.home;

public class shareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String is_share;

        public String getIs_share() {
            return is_share;
        }
    }
}
