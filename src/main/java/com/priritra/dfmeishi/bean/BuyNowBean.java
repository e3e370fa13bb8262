/*
 * Gives the buy-now reply the shape of a one-merchant cart: data holds the merchant as cart, the
 * merchant holds its single product as goods_map, and the totals sit beside the cart. Prices mix
 * types: the product's price is a string, while cart_total_price and total_price are doubles, so
 * code comparing them must convert one side first.
 */
package com.priritra.dfmeishi.bean;

/**
 * Reply to "buy now" on a product page (newer screens): the one merchant with the one product as a cart
 * (data.cart.goods_map) and the totals. The older goods screen reads the same call into
 * bean.shopping.BuyNowBean, whose prices are strings.
 */
public class BuyNowBean {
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
         * A single object, not a list, since the reply covers exactly one merchant.
         */
        private CartBean cart;
        private int total_num;
        private double total_price;

        public CartBean getCart() {
            return cart;
        }

        public int getTotal_num() {
            return total_num;
        }

        public double getTotal_price() {
            return total_price;
        }

        public static class CartBean {
            private String id;
            private String title;
            private String brief;
            private String logo_image;
            /**
             * Mapped as one product object, so a JSON array under this key would fail to parse
             * into it.
             */
            private GoodsMapBean goods_map;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public GoodsMapBean getGoods_map() {
                return goods_map;
            }

            public static class GoodsMapBean {
                private String id;
                private String title;
                private String image;
                private String price;
                /**
                 * Quantity and line total as the server computed them; nothing here recomputes
                 * them from price.
                 */
                private int cart_num;
                private double cart_total_price;
                private boolean cart_on;
                /**
                 * is_delete and stock_number arrive as strings, so checks against them compare
                 * text such as "0" or parse it first.
                 */
                private String is_delete;
                private String merchant_id;
                private String stock_number;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getPrice() {
                    return price;
                }

                public int getCart_num() {
                    return cart_num;
                }

                public double getCart_total_price() {
                    return cart_total_price;
                }

                public boolean isCart_on() {
                    return cart_on;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public String getMerchant_id() {
                    return merchant_id;
                }

                public String getStock_number() {
                    return stock_number;
                }
            }
        }
    }
}
