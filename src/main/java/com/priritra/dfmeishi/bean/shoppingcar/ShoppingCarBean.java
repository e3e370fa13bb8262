/*
 * Cart contents: data holds a list of CartBean groups plus totals, and each group holds a
 * goods_list of GoodsListBean items. Unlike the reply beans, every level has setters and
 * implements Serializable, so the tree can be edited in place and passed on with Java
 * serialization. Setters and the list constructor store the given references without copying, so
 * later changes to a list passed in show through this object. No class declares a
 * serialVersionUID, so changing any field's set or type breaks reading copies serialized before.
 */
package com.priritra.dfmeishi.bean.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ShoppingCarBean.DataBean.CartBean> cart;
        /**
         * total_price is a double while total_num and every per-item count and price are Strings.
         * Nothing here keeps total_price in step with the items, so code that changes cart_num or
         * cart_on must recompute and set it.
         */
        private double total_price;
        private String total_num;

        public List<ShoppingCarBean.DataBean.CartBean> getCart() {
            return cart;
        }

        /**
         * Replaces the whole group list; the list implementation must be serializable for the tree
         * to serialize.
         */
        public void setCart(List<ShoppingCarBean.DataBean.CartBean> cart) {
            this.cart = cart;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        /**
         * Differs from BuyNowBean.DataBean.CartBean: goods come as a list here rather than a
         * single goods_map, and the group also carries merchant_total_num and
         * merchant_total_price.
         */
        public static class CartBean implements Serializable {

            private List<GoodsListBean> goods_list;
            private String logo_image;
            private String title;
            private String merchant_total_num;
            private String merchant_total_price;
            private String brief;
            private String id;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public void setLogo_image(String logo_image) {
                this.logo_image = logo_image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMerchant_total_num(String merchant_total_num) {
                this.merchant_total_num = merchant_total_num;
            }

            public void setMerchant_total_price(String merchant_total_price) {
                this.merchant_total_price = merchant_total_price;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setId(String id) {
                this.id = id;
            }

            public CartBean() {
            }

            /**
             * Stores the given list directly; brief, id, title, logo_image and the totals stay
             * null until set.
             */
            public CartBean(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Same ten fields as BuyNowBean's GoodsMapBean, but a separate type; converting
             * between them means copying each field.
             */
            public static class GoodsListBean implements Serializable {

                private String cart_num;
                private String id;
                private String image;
                private String price;
                private String title;
                /**
                 * cart_on is the only boolean and reads false until setCart_on is called; the
                 * other nine fields read null until set.
                 */
                private boolean cart_on;
                private String cart_total_price;
                private String is_delete;
                private String merchant_id;
                private String stock_number;

                public String getCart_num() {
                    return cart_num;
                }

                public void setCart_num(String cart_num) {
                    this.cart_num = cart_num;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public boolean isCart_on() {
                    return cart_on;
                }

                /**
                 * Changes only this flag; totals in the enclosing DataBean and CartBean are not
                 * touched and must be updated by the caller.
                 */
                public void setCart_on(boolean cart_on) {
                    this.cart_on = cart_on;
                }

                public void setCart_total_price(String cart_total_price) {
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
            }
        }
    }
}
