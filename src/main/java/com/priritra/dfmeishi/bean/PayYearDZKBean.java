package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The e-magazine years the user subscribed to; data is the list itself.
 */
public class PayYearDZKBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover_pic;

        // the publish year
        private String classid;
        private String title;

        public String getClassid() {
            return classid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_pic() {
            return cover_pic;
        }
    }
}
