/*
 * Models a list of order summaries: each DataBean carries an id, amount, statuses, merchant info
 * and its own list of OrderListBean goods lines. Every field is read-only text, prices and freight
 * included, so callers parse before computing. data and each order_list may be null, so check both
 * before iterating.
 */
package com.priritra.dfmeishi.bean.order;

import java.util.List;

public class MyOrder {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike DetailOrder's DataBean, it has an id and no order_no, delivery address or times.
     */
    public static class DataBean {

        /**
         * amount and total_num are text; "12.50" and "12.5" compare unequal as strings, so compare
         * parsed numbers instead.
         */
        private String amount;
        private String deliver_status;
        private String id;
        private String merchant_logo;
        private String merchant_username;
        private List<OrderListBean> order_list;
        private String pay_status;
        private String status;
        private String total_num;

        public String getAmount() {
            return amount;
        }

        public String getDeliver_status() {
            return deliver_status;
        }

        public String getId() {
            return id;
        }

        public String getMerchant_logo() {
            return merchant_logo;
        }

        public String getMerchant_username() {
            return merchant_username;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public static class OrderListBean {

            private String goods_image;
            private String goods_num;
            private String goods_price;
            private String goods_title;
            /**
             * hgoods_price and rgoods_price sit beside goods_price as separate text values, each
             * possibly null on its own.
             */
            private String hgoods_price;
            private String rgoods_price;
            private String goods_freight;

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getHgoods_price() {
                return hgoods_price;
            }

            public String getRgoods_price() {
                return rgoods_price;
            }

            public String getGoods_freight() {
                return goods_freight;
            }
        }
    }
}
