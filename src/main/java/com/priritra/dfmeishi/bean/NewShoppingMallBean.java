/*
 * Holds the shop's parsed front page: under data are five lists, four of goods slots and one of
 * banners. All goods entries have a goods_id, but they differ beyond it. Choice goods add an image
 * and a title, and new arrivals and recommendations also add a price string and an int sale count.
 * Experience slots hold only the id, and banners carry a label, an image and a type id.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The shop's front page: choice goods (wines_command), new arrivals (electrics_command), three
 * experience slots, recommendations and the banner images (label "1" = shown).
 */
public class NewShoppingMallBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is parsed independently and is null when its key is missing; this class checks
         * no list sizes, so the number of slots is whatever the reply sends.
         */
        private List<WinesCommandBean> wines_command;
        private List<ElectricsCommandBean> electrics_command;
        private List<ExperiencesCommandBean> experiences_command;
        private List<RecommendsCommandBean> recommends_command;
        private List<BannelImageBean> bannel_image;

        public List<WinesCommandBean> getWines_command() {
            return wines_command;
        }

        public List<ElectricsCommandBean> getElectrics_command() {
            return electrics_command;
        }

        public List<ExperiencesCommandBean> getExperiences_command() {
            return experiences_command;
        }

        public List<RecommendsCommandBean> getRecommends_command() {
            return recommends_command;
        }

        public List<BannelImageBean> getBannel_image() {
            return bannel_image;
        }

        public static class WinesCommandBean {
            private String goods_id;
            private String goods_image;
            private String goods_title;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_title() {
                return goods_title;
            }
        }

        public static class ElectricsCommandBean {
            private String goods_id;
            private String goods_image;
            private String goods_title;
            /**
             * The price is text while the sale count is an int, so a missing price reads null but
             * a missing sale count reads 0.
             */
            private String goods_rprice;
            private int goods_sale_number;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_rprice() {
                return goods_rprice;
            }

            public int getGoods_sale_number() {
                return goods_sale_number;
            }
        }

        public static class ExperiencesCommandBean {
            /**
             * Experience slots have no image or title in this bean, only the goods id.
             */
            private String goods_id;

            public String getGoods_id() {
                return goods_id;
            }
        }

        /**
         * RecommendsCommandBean repeats ElectricsCommandBean's fields exactly yet is a distinct
         * type, so the two lists cannot share one adapter without mapping.
         */
        public static class RecommendsCommandBean {
            private String goods_id;
            private String goods_image;
            private String goods_title;
            private String goods_rprice;
            private int goods_sale_number;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_rprice() {
                return goods_rprice;
            }

            public int getGoods_sale_number() {
                return goods_sale_number;
            }
        }

        public static class BannelImageBean {
            /**
             * Label is a String, so the shown check compares text; an absent label is null and
             * must be checked before any call on it.
             */
            private String label;
            private String image;
            /**
             * type_id is also kept as text and is not converted here.
             */
            private String type_id;

            public String getLabel() {
                return label;
            }

            public String getImage() {
                return image;
            }

            public String getType_id() {
                return type_id;
            }
        }
    }
}
