/*
 * Holds one order's detail reply through getters only, with no setters or constructor, so its
 * fields are filled by reflection from the server's JSON under their snake_case names. The data
 * object carries the order header, the delivery contact, courier details and the three state
 * codes. order_list holds one entry per purchased good. Every value, numeric ones included, stays
 * a string, so any arithmetic or comparison needs parsing first.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One shop order in full: delivery, payment and shipping state, and its goods (order_list).
 * status 1 open, 2 and 3 closed states; pay_status 1 unpaid, 2 paid; deliver_status 1 not shipped, 2 shipped.
 */
public class OrderDetailsBean {
    /**
     * Null when the reply carries no data object; nothing here supplies a default, so callers must
     * check before calling its getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // order total as the server writes it, e.g. "128.00"
        private String amount;
        private String deliver_name;
        private String deliver_phone;
        private String deliver_address;
        private String order_no;
        // unix time in seconds
        private String create_time;
        /**
         * Courier name and waybill number are kept as strings, so a tracking number with leading
         * zeros keeps them.
         */
        private String express_name;
        private String waybill_number;
        /**
         * The three state codes are strings, so they compare as text, e.g. "2".equals(status), and
         * not as ints.
         */
        private String status;
        private String pay_status;
        private String deliver_status;
        /**
         * Null when the key is absent; it is an empty list only when the server sends [].
         */
        private List<OrderListBean> order_list;

        public String getAmount() {
            return amount;
        }

        public String getDeliver_name() {
            return deliver_name;
        }

        public String getDeliver_phone() {
            return deliver_phone;
        }

        public String getDeliver_address() {
            return deliver_address;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getWaybill_number() {
            return waybill_number;
        }

        public String getStatus() {
            return status;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getDeliver_status() {
            return deliver_status;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * One purchased line whose price and quantity are both strings, so a line total such as
         * "12.50" times "2" giving 25.00 has to be computed after parsing.
         */
        public static class OrderListBean {
            private String goods_title;
            private String goods_image;
            private String goods_price;
            private String goods_num;

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
