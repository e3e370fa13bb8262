/*
 * Holds one data object with a list of posts; each post has string fields and its own list of
 * image entries. Reading goes getData().getPost(), then getImage_list() on each post and
 * getImage() on each entry. Every list and string starts null, so callers must tell an absent list
 * apart from an empty one.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MineCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PostBean> post;

        public List<PostBean> getPost() {
            return post;
        }

        public static class PostBean {

            /**
             * Counts such as discuss_num and view_number are kept as strings, so any arithmetic or
             * sorting on them must parse them and handle null or non-numeric text.
             */
            private String create_time;
            private String detail;
            private String discuss_num;
            private List<ImageListBean> image_list;
            private String status;
            private String user_avatar_image;
            private String user_name;
            private String view_number;
            private String id;
            private String label;

            public String getCreate_time() {
                return create_time;
            }

            public String getDetail() {
                return detail;
            }

            public String getDiscuss_num() {
                return discuss_num;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show up in
             * this post.
             */
            public List<ImageListBean> getImage_list() {
                return image_list;
            }

            public String getStatus() {
                return status;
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

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public static class ImageListBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
