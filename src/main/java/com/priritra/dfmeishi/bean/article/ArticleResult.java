/*
 * Holds a list of article entries. Each entry has the author's name and avatar, a title, detail
 * text, a label, two time fields, counts, flags and a list of image entries. Every value, counts
 * and flags included, is a string returned as stored, so callers parse any number they need.
 */
package com.priritra.dfmeishi.bean.article;

import java.util.List;

public class ArticleResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String collect;
        /**
         * Two time fields, create_time and time_dif, are kept side by side as strings. Neither is
         * derived from the other here.
         */
        private String create_time;
        private String detail;
        private String discuss_num;
        private String id;
        /**
         * DataBean.ImageListBean names the nested class below. Each entry wraps one image string,
         * and the list may be null.
         */
        private List<DataBean.ImageListBean> image_list;
        /**
         * The fields is_artist, collect and like are strings, not booleans, so a caller compares
         * them to a value rather than testing them as true or false.
         */
        private String is_artist;
        private String label;
        private String like;
        private String time_dif;
        private String title;
        private String user_avatar_image;
        private String user_name;
        private String view_number;

        public String getCollect() {
            return collect;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDetail() {
            return detail;
        }

        public String getDiscuss_num() {
            return discuss_num;
        }

        public String getId() {
            return id;
        }

        public List<DataBean.ImageListBean> getImage_list() {
            return image_list;
        }

        public String getIs_artist() {
            return is_artist;
        }

        public String getLabel() {
            return label;
        }

        public String getLike() {
            return like;
        }

        public String getTime_dif() {
            return time_dif;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getView_number() {
            return view_number;
        }

        public static class ImageListBean {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
