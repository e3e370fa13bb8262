/*
 * Holds a msg string and a data object with an order_list. Each list entry carries freight,
 * hprice, order_id and rprice as strings, so any total combining freight with a price must parse
 * both and handle null.
 */
package com.priritra.dfmeishi.bean.order;

import java.util.List;

public class CreateOrder {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        /**
         * Returned as stored, so callers check it for null before reading entries.
         */
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {

            private String freight;
            private String hprice;
            private String order_id;
            private String rprice;

            public String getFreight() {
                return freight;
            }

            public String getHprice() {
                return hprice;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getRprice() {
                return rprice;
            }
        }
    }
}
