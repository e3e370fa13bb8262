/*
 * Models the cart in three nested levels: the reply's data, one CartBean per merchant, and one
 * GoodsListBean per product line. Every level implements Serializable so the whole tree can travel
 * as a screen's extra. A field added with a non-serializable type would make that fail at runtime.
 * Unlike the other reply types it has setters, which let a caller build the same tree for a single
 * product without any server reply.
 */
package com.priritra.dfmeishi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shopping cart: goods grouped by merchant (data.cart), with the totals and whether every line is
 * ticked (all_on). Also built by hand for "buy now" and handed to the order screen as the extra "goods".
 */
public class ShoppingCartListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with every nested class. Serialising the outer bean walks data,
     * cart and goods_list, and one non-serializable object in that tree throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private List<CartBean> cart;
        private int total_num;
        /**
         * The totals are ints, while goods prices below stay strings, so the two kinds need
         * converting before they are compared.
         */
        private int total_price;
        /**
         * Whether every line is ticked, as the server reports it. It has no setter, so a
         * hand-built tree leaves it false.
         */
        private boolean all_on;

        public List<CartBean> getCart() {
            return cart;
        }

        public void setCart(List<CartBean> cart) {
            this.cart = cart;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public boolean isAll_on() {
            return all_on;
        }

        public static class CartBean implements Serializable {
            private String id;
            private String title;
            private String brief;
            private String logo_image;
            /**
             * The merchant's own count and price totals are ints like the overall totals, and are
             * set by hand when a buy-now tree is built.
             */
            private int merchant_total_num;
            private int merchant_total_price;
            /**
             * Null when built by hand and never set, so code iterating it needs a null check.
             */
            private List<GoodsListBean> goods_list;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setLogo_image(String logo_image) {
                this.logo_image = logo_image;
            }

            public void setMerchant_total_num(int merchant_total_num) {
                this.merchant_total_num = merchant_total_num;
            }

            public void setMerchant_total_price(int merchant_total_price) {
                this.merchant_total_price = merchant_total_price;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public static class GoodsListBean implements Serializable {
                private String id;
                private String title;
                private String image;
                private String price;
                // quantity in the cart, as the order request sends it
                private String cart_num;
                /**
                 * Whether the line is ticked; a hand-built line stays false unless
                 * setCart_on(true) is called.
                 */
                private boolean cart_on;
                /**
                 * An int line total set only through its setter; price and cart_num stay strings
                 * and must be parsed before they are multiplied.
                 */
                private int cart_total_price;
                private String is_delete;
                private String merchant_id;
                /**
                 * Stock as a string. Comparing it with cart_num needs both parsed, e.g.
                 * Integer.parseInt("3") against 2, since text order puts "10" before "9".
                 */
                private String stock_number;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCart_num() {
                    return cart_num;
                }

                public void setCart_num(String cart_num) {
                    this.cart_num = cart_num;
                }

                public boolean isCart_on() {
                    return cart_on;
                }

                public void setCart_on(boolean cart_on) {
                    this.cart_on = cart_on;
                }

                public void setCart_total_price(int cart_total_price) {
                    this.cart_total_price = cart_total_price;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public void setMerchant_id(String merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setStock_number(String stock_number) {
                    this.stock_number = stock_number;
                }

                public String getImage() {
                    return image;
                }

                public String getPrice() {
                    return price;
                }

                public String getStock_number() {
                    return stock_number;
                }
            }
        }
    }
}
