/*
 * List of goods summaries, each DataBean carrying id, image, price, sale number and title, all as
 * Strings. The five fields match ShoppingBean.DataBean.GoodsCommandBean, but the two types are
 * unrelated and not interchangeable.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class GoodsList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_image;
        private String goods_price;
        private String goods_sale_number;
        private String goods_title;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sale_number() {
            return goods_sale_number;
        }

        public String getGoods_title() {
            return goods_title;
        }
    }
}
