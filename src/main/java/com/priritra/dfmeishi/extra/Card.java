/*
 * Read-only holder of a post detail reply. The single data object carries the post text, the
 * author name and avatar, the counts and an image list, and exposes them only through getters,
 * with no setters or logic.
 */
package com.priritra.dfmeishi.extra;

import java.util.List;

/**
 * The post (card) detail reply: the post with its author, counts, pictures and the reader's like/collect state.
 */
public class Card {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String detail;
        private String label;
        private String is_artist;
        private String user_name;
        private String user_avatar_image;
        private String create_time;
        /**
         * The view, collect, discuss and like counts are strings, so any arithmetic on them needs
         * parsing first.
         */
        private String view_number;
        private String collect_num;
        private String discuss_num;
        private String like_num;
        /**
         * The reader's like and collect states are ints, unlike the string counts above; nothing
         * here gives their values a meaning.
         */
        private int user_like_status;
        private int user_collect_status;
        /**
         * Stays null unless filled in; getImage_list returns it as is, with no empty-list default.
         */
        private List<ImageListBean> image_list;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getLabel() {
            return label;
        }

        public String getIs_artist() {
            return is_artist;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getView_number() {
            return view_number;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getDiscuss_num() {
            return discuss_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public int getUser_like_status() {
            return user_like_status;
        }

        public int getUser_collect_status() {
            return user_collect_status;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public static class ImageListBean {

            private String image;

            public String getImage() {
                return image;
            }

        }
    }
}
