/*
 * Holds one yearbook reply: a top-level code, plus data with the subscriber count, three per-user
 * flags and the list of editions. Each edition carries its own name, title, cover, detail image,
 * web address and price, so everything about an edition is read from its own list entry.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One yearbook ("caterers read") in full: its editions (magazine_kind, the first one shown), subscriber
 * count, and whether the user collected it, bought it or is a member.
 */
public class CanYinRenDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int magazine_count;
        /**
         * iscollect, isbuy and user_vip are ints rather than booleans, so tests compare them
         * against numbers.
         */
        private int iscollect;
        private int isbuy;
        private int user_vip;
        private List<MagazineKindBean> magazine_kind;

        public int getMagazine_count() {
            return magazine_count;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public List<MagazineKindBean> getMagazine_kind() {
            return magazine_kind;
        }

        public static class MagazineKindBean {
            private String name;
            private String title;
            private String hurl;
            private String cover_pic;
            private String detail_img;
            // price in yuan, "0" or "0.00" for free
            private String price;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getDetail_img() {
                return detail_img;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
