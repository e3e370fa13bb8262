/*
 * Holds the user's parsed membership state: the profile name and avatar, and for each of the two
 * memberships an int flag and a list of end-date entries.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The user's memberships: isvipmember / redvip 1 while the VIP or the red (红豆) membership runs, with
 * their end dates (unix seconds, 0 = never had one).
 */
public class MineBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserinfoBean userinfo;
        /**
         * Both flags are ints and read 0 when the reply omits them.
         */
        private int isvipmember;
        /**
         * Each end date sits inside a list of one-field objects, so reading it means indexing the
         * list, which fails on a null or empty list.
         */
        private List<EndtimeVipBean> endtime_vip;
        private int redvip;
        private List<EndtimeRedBean> endtime_red;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public int getIsvipmember() {
            return isvipmember;
        }

        public List<EndtimeVipBean> getEndtime_vip() {
            return endtime_vip;
        }

        public int getRedvip() {
            return redvip;
        }

        public List<EndtimeRedBean> getEndtime_red() {
            return endtime_red;
        }

        public static class UserinfoBean {
            private String avatar_image;
            private String username;

            public String getAvatar_image() {
                return avatar_image;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class EndtimeVipBean {
            /**
             * Seconds must be multiplied by 1000 before java.util.Date, which takes milliseconds;
             * for example, 86400 becomes 86400000.
             */
            private long end_date;

            public long getEnd_date() {
                return end_date;
            }
        }

        public static class EndtimeRedBean {
            private long end_date;

            public long getEnd_date() {
                return end_date;
            }
        }
    }
}
