/*
 * Read-only holder of a case detail reply. data carries one DataBean with the case text, video,
 * price, counts and images, the author in a nested CreateUserBean, and the reader's like, collect,
 * buy, member and vip flags, all exposed through getters only.
 */
package com.priritra.dfmeishi.extra;

import java.util.List;

/**
 * The case detail reply: the case with its author, video, pictures, price, counts and the reader's like/collect/purchase and member state.
 */
public class Casees {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String description;
        private String video;
        /**
         * price is kept as a string, so this holder does no number or currency handling.
         */
        private String price;
        private String create_time;
        private String view_number;
        private String collect_number;
        /**
         * discuss_num is an int while the view, collect and like counts are strings, so the counts
         * need different handling when shown.
         */
        private int discuss_num;
        private String like_number;
        /**
         * The five reader-state fields from here to user_vip are ints whose meaning nothing here
         * defines.
         */
        private int user_like_status;
        private int user_collect_status;
        private int user_buy_status;
        private int ismember;
        private int user_vip;
        /**
         * Null unless filled in; getImages gives no empty-list default.
         */
        private List<ImagesBean> images;
        /**
         * Author name and avatar sit in this nested object, unlike Card, where they are flat
         * fields of DataBean.
         */
        private CreateUserBean create_user;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getVideo() {
            return video;
        }

        public String getPrice() {
            return price;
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

        public int getDiscuss_num() {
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

        public int getUser_buy_status() {
            return user_buy_status;
        }

        public int getIsmember() {
            return ismember;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public CreateUserBean getCreate_user() {
            return create_user;
        }

        public static class ImagesBean {

            private String image;

            public String getImage() {
                return image;
            }

        }
        public static class CreateUserBean {

            private String username;
            private String avatar_image;

            public String getUsername() {
                return username;
            }

            public String getAvatar_image() {
                return avatar_image;
            }

        }
    }
}
