/*
 * Wraps a page of order messages whose data key is a bare JSON array, with no wrapper object
 * around it. Each entry points at an order by order_no and carries its title, image, shipping
 * state and last update time, all as strings.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of order messages; data is the list itself.
 */
public class OrderResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String title;
        private String image;
        private String deliver_status;
        private String update_time;

        /**
         * The message's own id, separate from order_no, which names the order.
         */
        private String id;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDeliver_status() {
            return deliver_status;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
