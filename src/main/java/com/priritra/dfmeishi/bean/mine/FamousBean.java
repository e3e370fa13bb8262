/*
 * Read-only model of a profile reply whose data gathers int member flags, unread counters, order
 * figures, four end-date lists and a nested UserinfoBean. Each end-date list holds entries with a
 * single end_date string, spread over four separate classes that cannot substitute for one
 * another. No type has setters, so values come only from reflective deserialization: absent ints
 * read 0, while absent strings, lists and userinfo read null. Order figures such as order_nopay
 * are strings, whereas the noread counters are ints, so the two kinds need different handling.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class FamousBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null when its key is absent and may hold several entries, so a caller that
         * needs one date must choose among them.
         */
        private List<EndtimeRedBean> endtime_red;
        private List<EndtimeVipBean> endtime_vip;
        private List<EndtimeYearBean> endtime_year;
        private List<EndtimeYellowBean> endtime_yellow;
        /**
         * These int flags read 0 when missing, so absence looks the same as a sent 0.
         */
        private int ismember;
        private int isvipmember;
        /**
         * These counters arrive as ints, so they can be compared or added directly, unlike the
         * order strings below.
         */
        private int message_num;
        private int monthvip;
        private int noread_discuss;
        private int noread_notice;
        private int noread_order;
        private int noread_pay;
        /**
         * Order figures are Strings; to add one to an int counter, parse it first: "3" parsed plus
         * a noread_order of 2 gives 5, and non-numeric text makes Integer.parseInt throw.
         */
        private String order_nodelivery;
        private String order_nopay;
        private String order_okdelivery;
        private int redvip;
        private int subscribe;
        /**
         * user_type appears here and again in UserinfoBean; the two are separate fields, and
         * nothing here keeps them equal.
         */
        private String user_type;
        private String usercase;
        private String usercookbook;
        private UserinfoBean userinfo;
        private String usermagazine;
        private int yelvip;

        public List<EndtimeRedBean> getEndtime_red() {
            return endtime_red;
        }

        public List<EndtimeVipBean> getEndtime_vip() {
            return endtime_vip;
        }

        public List<EndtimeYearBean> getEndtime_year() {
            return endtime_year;
        }

        public List<EndtimeYellowBean> getEndtime_yellow() {
            return endtime_yellow;
        }

        public int getIsmember() {
            return ismember;
        }

        public int getIsvipmember() {
            return isvipmember;
        }

        public int getMessage_num() {
            return message_num;
        }

        public int getMonthvip() {
            return monthvip;
        }

        public int getNoread_discuss() {
            return noread_discuss;
        }

        public int getNoread_notice() {
            return noread_notice;
        }

        public int getNoread_order() {
            return noread_order;
        }

        public int getNoread_pay() {
            return noread_pay;
        }

        public String getOrder_nodelivery() {
            return order_nodelivery;
        }

        public String getOrder_nopay() {
            return order_nopay;
        }

        public String getOrder_okdelivery() {
            return order_okdelivery;
        }

        public int getRedvip() {
            return redvip;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUsercase() {
            return usercase;
        }

        public String getUsercookbook() {
            return usercookbook;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getUsermagazine() {
            return usermagazine;
        }

        public int getYelvip() {
            return yelvip;
        }

        /**
         * The four end-date entry classes share one shape, a single end_date string kept as text
         * rather than parsed into a date.
         */
        public static class EndtimeRedBean {

            private String end_date;

            public String getEnd_date() {
                return end_date;
            }
        }

        public static class EndtimeVipBean {

            private String end_date;

            public String getEnd_date() {
                return end_date;
            }
        }

        public static class EndtimeYearBean {

            private String end_date;

            public String getEnd_date() {
                return end_date;
            }
        }

        public static class EndtimeYellowBean {

            private String end_date;

            public String getEnd_date() {
                return end_date;
            }
        }

        /**
         * Nested profile details; balance, is_artist and istiyan are strings, so any numeric or
         * boolean use needs parsing by the caller.
         */
        public static class UserinfoBean {

            private String avatar_image;
            private String balance;
            private String is_artist;
            private String istiyan;
            private String phone;
            private String user_type;
            private String username;

            public String getAvatar_image() {
                return avatar_image;
            }

            public String getBalance() {
                return balance;
            }

            public String getIs_artist() {
                return is_artist;
            }

            public String getIstiyan() {
                return istiyan;
            }

            public String getPhone() {
                return phone;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
