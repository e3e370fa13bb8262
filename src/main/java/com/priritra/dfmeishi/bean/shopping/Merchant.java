/*
 * Holds a merchant response: code and message around one merchant record, which carries its goods
 * list, each goods entry a set of strings. All three types implement Serializable, so the whole
 * tree can be serialized as long as goods_list is a serializable list.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 商家
 */

public class Merchant implements Serializable{

    public int code;
    public String msg;
    public MerchantBean data;

    public static class MerchantBean implements Serializable{

        public String id;
        public String title;
        public String brief;
        public String logo;
        /**
         * Totals, sales counts and prices are strings here, so parse them before any arithmetic.
         */
        public String sale_total;
        public String goods_total;
        /**
         * Defaults to false when never set.
         */
        public boolean user_collect;
        public List<GoodsBean> goods_list;
    }

    public static class GoodsBean implements Serializable{

        public String goods_id;
        public String goods_title;
        public String goods_sale_number;
        public String goods_price;
        public String goods_image;
    }
}
