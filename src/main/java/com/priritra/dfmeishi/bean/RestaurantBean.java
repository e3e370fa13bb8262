/*
 * Holds the owner's dashboard reply: a code, then data with the membership flag, the shop name,
 * the member figures, today's spending and the profile. The profile type extends
 * RestaurantInfoBean.DataBean and adds nothing, so the dashboard and the profile reply are read
 * through the same getters.
 */
package com.priritra.dfmeishi.bean;

/**
 * The restaurant owner's dashboard: membership flag, member figures, today's spending and the
 * restaurant's profile (the same profile RestaurantInfoBean carries).
 */
public class RestaurantBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A JSON boolean read through isIs_vip; a missing key leaves it false.
         */
        private boolean is_vip;
        private String shop_name;
        private MembersBean members;
        private ConsumeTodayBean consume_today;
        private RestaurantInfoBean restaurant_info;

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getShop_name() {
            return shop_name;
        }

        public MembersBean getMembers() {
            return members;
        }

        public ConsumeTodayBean getConsume_today() {
            return consume_today;
        }

        public RestaurantInfoBean getRestaurant_info() {
            return restaurant_info;
        }

        /**
         * Member figures are whole counts, each 0 when the key is absent. Only total_balance is a
         * string, so it keeps the decimals the server writes.
         */
        public static class MembersBean {
            private int total;
            private int new_month;
            private int new_today;
            private int high_value;
            // stored value of all members, a decimal string
            private String total_balance;
            /**
             * high_value and sleepy are counts the server computes; no rule for them lives in this
             * class.
             */
            private int sleepy;

            public int getTotal() {
                return total;
            }

            public int getNew_month() {
                return new_month;
            }

            public int getNew_today() {
                return new_today;
            }

            public int getHigh_value() {
                return high_value;
            }

            public String getTotal_balance() {
                return total_balance;
            }

            public int getSleepy() {
                return sleepy;
            }
        }

        /**
         * cnt is an int count and amount a string. amount_str is null whenever the server sends
         * none, which leaves amount as the only figure.
         */
        public static class ConsumeTodayBean {
            private int cnt;
            private String amount;
            // the amount formatted for display, when the server sends one
            private String amount_str;

            public int getCnt() {
                return cnt;
            }

            public String getAmount() {
                return amount;
            }

            public String getAmount_str() {
                return amount_str;
            }
        }

        /**
         * the restaurant profile
         */
        public static class RestaurantInfoBean extends com.priritra.dfmeishi.bean.RestaurantInfoBean.DataBean {
        }
    }
}
