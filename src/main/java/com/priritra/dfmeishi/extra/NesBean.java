/*
 * Data holder for one news detail reply: a list of DataBean entries read through getters only,
 * with the counts held as strings and the reader's like and collect states held as ints.
 */
package com.priritra.dfmeishi.extra;

import java.util.List;

/**
 * The news detail reply (one entry): title, summary, picture, time, counts and the reader's like/collect state.
 */
public class NesBean {

    /**
     * Nothing in this class sets data, so it is null until it is filled; getData returns it as is,
     * and callers must check for null and an empty list before reading an entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String summary;
        private String image;
        private String create_time;
        private String view_number;
        private String collect_number;
        private String discuss_num;
        private String like_number;
        /**
         * The two status fields are plain ints and stay 0 when the reply never sets them.
         */
        private int user_like_status;
        private int user_collect_status;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImage() {
            return image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getView_number() {
            return view_number;
        }

        public String getCollect_number() {
            return collect_number;
        }

        public String getDiscuss_num() {
            return discuss_num;
        }

        public String getLike_number() {
            return like_number;
        }

        public int getUser_like_status() {
            return user_like_status;
        }

        public int getUser_collect_status() {
            return user_collect_status;
        }

    }
}
