/*
 * Carries one product's detail reply: name, price, sale figures, stock and flags, beside three
 * lists for the banner images, the detail images and the name/value spec rows. Fields have only
 * getters, so they are set by reflection from the JSON.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One shop product in full. goods_tiyan "1" marks a members-only trial product (memeber 1 = the user is
 * a member); goods_image_all feeds the banner, image_list the detail pictures, params the spec table.
 */
public class ProductDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_name;
        private String goods_rprice;
        /**
         * Sale count and stock arrive as ints and default to 0 when the key is missing, while the
         * string fields stay null.
         */
        private int goods_sale_number;
        private int goods_stock;
        // delivery option sent with a direct purchase
        private String goods_expressnum;
        /**
         * goods_tiyan is a string and memeber an int, so the checks differ:
         * "1".equals(goods_tiyan) on one, but memeber == 1 on the other.
         */
        private String goods_tiyan;
        private int memeber;
        private List<GoodsImageAllBean> goods_image_all;
        private List<ImageListBean> image_list;
        private List<ParamsBean> params;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_rprice() {
            return goods_rprice;
        }

        public int getGoods_sale_number() {
            return goods_sale_number;
        }

        public int getGoods_stock() {
            return goods_stock;
        }

        public String getGoods_expressnum() {
            return goods_expressnum;
        }

        public String getGoods_tiyan() {
            return goods_tiyan;
        }

        public int getMemeber() {
            return memeber;
        }

        public List<GoodsImageAllBean> getGoods_image_all() {
            return goods_image_all;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public List<ParamsBean> getParams() {
            return params;
        }

        /**
         * Has the same single image field as ImageListBean, but the two are distinct types, so a
         * list of one cannot be passed where the other is expected.
         */
        public static class GoodsImageAllBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class ImageListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * One row of the spec table: name is the label and value the text shown next to it.
         */
        public static class ParamsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
