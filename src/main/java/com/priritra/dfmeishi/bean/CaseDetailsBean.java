/*
 * Holds the case detail reply: data alone, with no code field, carrying the text, media, counters
 * and the user's own statuses. Counters and statuses are ints and the price is a string, so price
 * checks go through text or parsing.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One case in full (case detail screen). Statuses are 1 for yes; user_vip 888 is the top membership;
 * is_display 0 hides buying and comments.
 */
public class CaseDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        // HTML body
        private String detail;
        // price in 红豆, e.g. "0.00" for free
        private String price;
        private int is_display;
        /**
         * video is one address string, while images is a separate list of objects, each wrapping
         * one address.
         */
        private String video;
        private List<ImagesBean> images;
        /**
         * The four counts are the values as of the reply; with no setters, this bean does not
         * change after a like or a collect.
         */
        private int view_number;
        private int discuss_num;
        private int like_number;
        private int collect_number;
        private int user_like_status;
        private int user_collect_status;
        private int user_buy_status;
        /**
         * Compared as an int, so the top membership is tested against the number 888, not a
         * string.
         */
        private int user_vip;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_display() {
            return is_display;
        }

        public String getVideo() {
            return video;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public int getView_number() {
            return view_number;
        }

        public int getDiscuss_num() {
            return discuss_num;
        }

        public int getLike_number() {
            return like_number;
        }

        public int getCollect_number() {
            return collect_number;
        }

        public int getUser_like_status() {
            return user_like_status;
        }

        public int getUser_collect_status() {
            return user_collect_status;
        }

        public int getUser_buy_status() {
            return user_buy_status;
        }

        public int getUser_vip() {
            return user_vip;
        }

        /**
         * Matches a JSON array of objects with an image key, not an array of plain strings.
         */
        public static class ImagesBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
