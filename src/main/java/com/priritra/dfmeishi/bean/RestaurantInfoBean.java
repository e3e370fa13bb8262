/*
 * Models the restaurant profile reply: a code plus data holding texts, images, location, contact,
 * average price, hours and a feature block. DataBean is also the base of RestaurantBean's profile
 * type. A field added, removed or renamed here therefore changes how both replies are mapped.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The restaurant's profile: what it is, where, and what it offers (features > 0 = offered).
 */
public class RestaurantInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shop_name;
        private String slogan;
        private String description;
        private String seo_tags;
        private String cover_image;
        /**
         * Environment pictures as a list of strings, unlike the single cover_image string; null if
         * the key is missing and empty for [].
         */
        private List<String> env_images;
        private String category;
        private String scale;
        /**
         * Location is split into city, district and address strings, so a full line has to be
         * joined by the reader, e.g. city + district + address.
         */
        private String city;
        private String district;
        private String address;
        private String contact_phone;
        /**
         * A whole number, 0 when absent; it cannot carry decimals, unlike the string amounts in
         * the other replies.
         */
        private int avg_price;
        private String business_hours;
        private FeaturesBean features;

        public String getShop_name() {
            return shop_name;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getDescription() {
            return description;
        }

        public String getSeo_tags() {
            return seo_tags;
        }

        public String getCover_image() {
            return cover_image;
        }

        public List<String> getEnv_images() {
            return env_images;
        }

        public String getCategory() {
            return category;
        }

        public String getScale() {
            return scale;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public int getAvg_price() {
            return avg_price;
        }

        public String getBusiness_hours() {
            return business_hours;
        }

        public FeaturesBean getFeatures() {
            return features;
        }

        /**
         * Each feature is an int flag, 0 when missing. Any value above 0 counts as offered, so 2
         * means offered just as 1 does.
         */
        public static class FeaturesBean {
            private int takeout;
            private int reservation;
            private int parking;
            private int private_room;
            private int wifi;
            private int halal;
            private int vegetarian;
            private int outdoor_seat;

            public int getTakeout() {
                return takeout;
            }

            public int getReservation() {
                return reservation;
            }

            public int getParking() {
                return parking;
            }

            public int getPrivate_room() {
                return private_room;
            }

            public int getWifi() {
                return wifi;
            }

            public int getHalal() {
                return halal;
            }

            public int getVegetarian() {
                return vegetarian;
            }

            public int getOutdoor_seat() {
                return outdoor_seat;
            }
        }
    }
}
