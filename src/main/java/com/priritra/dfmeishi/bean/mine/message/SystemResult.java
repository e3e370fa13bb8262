/*
 * Holds a list of entries with content and update_time strings, returned as stored and null until
 * filled.
 */
package com.priritra.dfmeishi.bean.mine.message;

import java.util.List;

public class SystemResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String update_time;

        public String getContent() {
            return content;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
