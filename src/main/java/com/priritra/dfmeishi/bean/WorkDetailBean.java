/*
 * Holds one post in full: the author's name, title, detail text, creation time, four counts and a
 * list of image entries, each entry holding a single image string.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One catering-circle post (work) in full: author, text, counts and images.
 */
public class WorkDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String title;
        private String detail;
        // unix time in seconds
        private String create_time;
        /**
         * The counts are ints, so a missing value reads as 0 rather than null, unlike the string
         * fields above.
         */
        private int view_number;
        private int like_num;
        private int discuss_num;
        private int collect_num;
        /**
         * Each ImageListBean wraps just one image string, so callers map the list to those
         * strings. The list may be null when no images were stored.
         */
        private List<ImageListBean> image_list;

        public String getUser_name() {
            return user_name;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getView_number() {
            return view_number;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getDiscuss_num() {
            return discuss_num;
        }

        public int getCollect_num() {
            return collect_num;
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
