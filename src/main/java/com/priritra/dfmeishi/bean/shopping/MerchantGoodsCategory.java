/*
 * Holds a category-list response whose entries nest, since parent_id is a list of the same type,
 * so the categories form a tree of any depth.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

//商家商品分类
public class MerchantGoodsCategory {

    public int code;
    public String msg;
    public List<MerchantGoodsCategoryBean> data;

    public static class MerchantGoodsCategoryBean {

        public String id;
        public String name;
        public String sort;
        public String status;
        public String level;
        public String label;
        /**
         * Holds category entries, not an id, so code reading it has to recurse through each level.
         */
        public List<MerchantGoodsCategoryBean> parent_id;
    }
}
