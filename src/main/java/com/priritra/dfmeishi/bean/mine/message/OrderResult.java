/*
 * Holds a list of entries with deliver_status, merchant_title, order_no, update_time and a nested
 * goods list of image and title. Reading an entry's first goods item goes getGoods().get(0), which
 * needs a non-null, non-empty goods list. order_no is text and is compared with equals.
 */
package com.priritra.dfmeishi.bean.mine.message;

import java.util.List;

public class OrderResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String deliver_status;
        private List<GoodsBean> goods;
        private String merchant_title;
        private String order_no;
        private String update_time;

        public String getDeliver_status() {
            return deliver_status;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getMerchant_title() {
            return merchant_title;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public static class GoodsBean {

            private String image;
            private String title;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
