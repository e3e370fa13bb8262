/*
 * Wraps a msg and a DataBean whose order_list holds plain strings rather than order objects; data,
 * msg and the list may each be null.
 */
package com.priritra.dfmeishi.bean.order;

import java.util.List;

public class PayOrder {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<String> order_list;

        public List<String> getOrder_list() {
            return order_list;
        }
    }
}
