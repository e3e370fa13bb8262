/*
 * Holds a parsed page of shop goods found by the search; data is the array itself, each entry with
 * an id, an image, a title, a price and a sale count.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of shop goods found by the search; data is the list itself.
 */
public class GoodsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String goods_image;
        private String goods_title;
        /**
         * Price and sale count stay strings as received and are not converted here, so any
         * arithmetic or sorting needs the caller to parse them first.
         */
        private String goods_price;
        private String goods_sale_number;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sale_number() {
            return goods_sale_number;
        }
    }
}
