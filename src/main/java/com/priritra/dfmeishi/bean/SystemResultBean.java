package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of system messages; data is the list itself.
 */
public class SystemResultBean {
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
