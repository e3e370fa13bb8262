package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Membership prices and the user's membership. data.id is null when nobody is signed in; vip is the
 * kind already bought ("0" none, "888", "17", "100", ...), end_date when it ends (unix seconds, 0 never).
 */
public class VipPriceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String avatar_image;
        private String username;
        private String vip;
        private int memcount;
        private long end_date;
        private List<VipCardBean> vip_card;

        public String getId() {
            return id;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getUsername() {
            return username;
        }

        public String getVip() {
            return vip;
        }

        public int getMemcount() {
            return memcount;
        }

        public long getEnd_date() {
            return end_date;
        }

        public List<VipCardBean> getVip_card() {
            return vip_card;
        }

        /**
         * one membership card that can be bought
         */
        public static class VipCardBean {
            private int vip_type;
            private String title;
            private String price;

            public int getVip_type() {
                return vip_type;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
