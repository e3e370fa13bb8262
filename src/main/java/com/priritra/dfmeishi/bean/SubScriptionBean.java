package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The e-magazine years the user can subscribe to; data is the list itself, classid being the year.
 */
public class SubScriptionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover_pic;

        private String classid;
        private String title;
        private String price;

        public String getClassid() {
            return classid;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCover_pic() {
            return cover_pic;
        }
    }
}
