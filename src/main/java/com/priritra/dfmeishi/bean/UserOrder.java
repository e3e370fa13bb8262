/*
 * Holds a page of shop orders as plain values. Each order keeps its number, status flags, amount,
 * item count and merchant as strings, and the getters hand them back unchanged, with nothing
 * computed or checked here.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the user's shop orders; data is the list itself.
 */
public class UserOrder {
    /**
     * This field has no initializer, so it stays null until filled, and callers check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String status;
        private String pay_status;
        private String deliver_status;
        /**
         * Amount and total_num are strings, so any sum or comparison needs parsing first, and the
         * caller must handle a null or non-numeric value.
         */
        private String amount;
        private String total_num;
        private String merchant_username;

        private String id;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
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

        public String getAmount() {
            return amount;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getMerchant_username() {
            return merchant_username;
        }
    }
}
