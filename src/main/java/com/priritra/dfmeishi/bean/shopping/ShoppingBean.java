/*
 * Front-page reply: data carries three lists, bannel_image, goods_command and merchant, each with
 * its own nested entry type. Each merchant entry nests a goods_list of GoodsListBean, so the tree
 * runs data → merchant → goods_list. Every field is private and getter-only, and every getter
 * returns the stored object itself. Null lists therefore come back as null and must be checked
 * before iterating.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class ShoppingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannelImageBean> bannel_image;
        private List<GoodsCommandBean> goods_command;
        private List<MerchantBean> merchant;

        public List<BannelImageBean> getBannel_image() {
            return bannel_image;
        }

        public List<GoodsCommandBean> getGoods_command() {
            return goods_command;
        }

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        /**
         * Holds image, type and type_id as plain Strings; nothing here checks or converts them.
         */
        public static class BannelImageBean {

            private String image;
            private String type;
            private String type_id;

            public String getImage() {
                return image;
            }

            public String getType() {
                return type;
            }

            public String getType_id() {
                return type_id;
            }
        }

        /**
         * Same five String fields as GoodsList.DataBean, but a separate type.
         */
        public static class GoodsCommandBean {

            private String goods_id;
            private String goods_image;
            private String goods_price;
            private String goods_sale_number;
            private String goods_title;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_sale_number() {
                return goods_sale_number;
            }

            public String getGoods_title() {
                return goods_title;
            }
        }

        /**
         * Also used as the element type of MerchantList, so any field added or removed here
         * changes both replies.
         */
        public static class MerchantBean {

            private List<GoodsListBean> goods_list;
            /**
             * goods_total and sale_total are Strings; parse them before comparing or summing,
             * since String order puts "10" before "9".
             */
            private String goods_total;
            private String id;
            private String logo;
            private String sale_total;
            private String title;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getGoods_total() {
                return goods_total;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getSale_total() {
                return sale_total;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Holds only goods_id, goods_image and goods_price, a subset of GoodsCommandBean's
             * fields, so sale number and title are not available for a merchant's goods entry.
             */
            public static class GoodsListBean {

                private String goods_id;
                private String goods_image;
                private String goods_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getGoods_price() {
                    return goods_price;
                }
            }
        }
    }
}
