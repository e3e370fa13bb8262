/*
 * Holds the VIP course list as plain string fields per course: id, cover image, title, update
 * time, chapter count and price. Getters return them with no conversion.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The VIP course list; data is the list itself.
 */
public class VIPClassListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classid;
        private String img_url;
        private String title;
        private String update_time;
        // number of chapters, shown as it comes
        private String classum;
        /**
         * Price is a string like every other course field, so any numeric use needs parsing by the
         * caller.
         */
        private String price;

        public String getClassid() {
            return classid;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getClassum() {
            return classum;
        }

        public String getPrice() {
            return price;
        }
    }
}
