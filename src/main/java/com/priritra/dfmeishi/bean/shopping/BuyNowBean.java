/*
 * Describes a single-item purchase reply: msg sits beside data, and data holds one cart, its
 * total_num and a numeric total_price. The chain data → cart → goods_map has a single object at
 * each level, unlike ShoppingCarBean, where cart is a list and goods come in lists. Every field is
 * private with a getter and no setter, so values appear only when the object is filled by
 * reflection; otherwise getters return null, 0.0 or false.
 */
package com.priritra.dfmeishi.bean.shopping;

public class BuyNowBean {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private CartBean cart;
        private String total_num;
        /**
         * Only total_price is a number here; total_num and the goods' prices and counts are
         * Strings and must be parsed before any arithmetic.
         */
        private double total_price;

        public CartBean getCart() {
            return cart;
        }

        public String getTotal_num() {
            return total_num;
        }

        public double getTotal_price() {
            return total_price;
        }

        public static class CartBean {

            private String brief;
            /**
             * This qualified name resolves to the GoodsMapBean nested in this class, not to any
             * other bean's goods type.
             */
            private DataBean.CartBean.GoodsMapBean goods_map;
            private String id;
            private String logo_image;
            private String title;

            public String getBrief() {
                return brief;
            }

            public DataBean.CartBean.GoodsMapBean getGoods_map() {
                return goods_map;
            }

            public String getId() {
                return id;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Carries the same ten fields as ShoppingCarBean.DataBean.CartBean.GoodsListBean but
             * is a separate, non-Serializable type, so one cannot be assigned to the other without
             * copying field by field.
             */
            public static class GoodsMapBean {

                private String cart_num;
                private String cart_total_price;
                private String id;
                private String image;
                private String is_delete;
                private String merchant_id;
                private String price;
                private String stock_number;
                private String title;
                private boolean cart_on;

                public String getCart_num() {
                    return cart_num;
                }

                public String getCart_total_price() {
                    return cart_total_price;
                }

                public String getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public String getMerchant_id() {
                    return merchant_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getStock_number() {
                    return stock_number;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isCart_on() {
                    return cart_on;
                }
            }
        }
    }
}
