package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of recipes of one category or cuisine; data is the list itself. subject_url is the recipe's
 * web page.
 */
public class NewBookCookListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String subject_url;
        private String image;
        private String comment;
        private String view_number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubject_url() {
            return subject_url;
        }

        public String getImage() {
            return image;
        }

        public String getComment() {
            return comment;
        }

        public String getView_number() {
            return view_number;
        }
    }
}
