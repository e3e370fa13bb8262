/*
 * Holds one search reply as a flat list of posts, with each post's fields, numbers and times
 * included, kept as the strings the reply sends. The fields have no setters, so they are filled
 * only when the reply JSON is parsed and are then read through the getters.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of catering-circle posts found by the search; data is the list itself, each post opened by its
 * id and label.
 */
public class ArticleResultBean {
    /**
     * Stays null when the reply carries no data key, so callers must check for null as well as for
     * an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String label;
        private String title;
        private String detail;
        private String user_name;
        private String user_avatar_image;
        /**
         * view_number is text, so counting with it means parsing it first.
         */
        private String view_number;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public String getView_number() {
            return view_number;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
