/*
 * Models one order's detail as nested read-only data: a wrapper around a DataBean with payment,
 * delivery, merchant and waybill fields, which in turn holds a list of OrderListBean goods lines.
 * No constructor or setter assigns anything, so every field stays null, 0 or false unless written
 * by reflection. Callers walk data, then order_list, then each line, and must null-check at each
 * step.
 */
package com.priritra.dfmeishi.bean.order;

import java.util.List;

public class DetailOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Times here are mostly text (create_time, deliver_time, update_time) while pay_time is a
     * long, so the two kinds need different handling when compared or formatted.
     */
    public static class DataBean {

        /**
         * amount and total_num are kept as text, so arithmetic needs parsing first; a malformed
         * value such as "abc" makes Double.parseDouble throw NumberFormatException.
         */
        private String amount;
        private String create_time;
        private String deliver_address;
        private String deliver_name;
        private String deliver_phone;
        private String deliver_status;
        private String deliver_time;
        private String express_name;
        private String merchant_logo;
        private String merchant_username;
        private List<OrderListBean> order_list;
        private String order_no;
        private String pay_status;
        /**
         * An absent value reads as 0 and cannot be told apart from a real zero, unlike the String
         * fields, which read null when absent.
         */
        private long pay_time;
        private String status;
        private String total_num;
        private String update_time;
        private String waybill_number;

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDeliver_address() {
            return deliver_address;
        }

        public String getDeliver_name() {
            return deliver_name;
        }

        public String getDeliver_phone() {
            return deliver_phone;
        }

        public String getDeliver_status() {
            return deliver_status;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getExpress_name() {
            return express_name;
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

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_status() {
            return pay_status;
        }

        public long getPay_time() {
            return pay_time;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getWaybill_number() {
            return waybill_number;
        }

        /**
         * One goods line of the order; goods_num and goods_price are text while goods_freight and
         * goods_rprice are int.
         */
        public static class OrderListBean {

            private String goods_image;
            private String goods_num;
            private String goods_price;
            private String goods_title;
            /**
             * An int, unlike MyOrder's String goods_freight, so code shared between the two models
             * cannot read this field the same way; a missing value reads as 0.
             */
            private int goods_freight;
            private int goods_rprice;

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

            public int getGoods_freight() {
                return goods_freight;
            }

            public int getGoods_rprice() {
                return goods_rprice;
            }
        }
    }
}
