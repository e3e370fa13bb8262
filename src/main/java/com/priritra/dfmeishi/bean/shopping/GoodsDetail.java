/*
 * Detail reply for one goods item: data holds the item's String fields, an int memeber, a video
 * String and three lists: goods_image_all, image_list and params. Getters hand back the stored
 * lists themselves, so a caller that edits a returned list edits this object.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class GoodsDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_expressnum;
        private String goods_image;
        private List<GoodsImageAllBean> goods_image_all;
        private String goods_name;
        private String goods_rprice;
        private String goods_sale_number;
        private String goods_stock;
        private List<ImageListBean> image_list;
        /**
         * As an int, this field reads 0 when never set, while the String fields read null.
         */
        private int memeber;
        private List<ParamsBean> params;
        private String video;

        public String getGoods_expressnum() {
            return goods_expressnum;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public List<GoodsImageAllBean> getGoods_image_all() {
            return goods_image_all;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_rprice() {
            return goods_rprice;
        }

        public String getGoods_sale_number() {
            return goods_sale_number;
        }

        public String getGoods_stock() {
            return goods_stock;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public int getMemeber() {
            return memeber;
        }

        public List<ParamsBean> getParams() {
            return params;
        }

        public String getVideo() {
            return video;
        }

        /**
         * ImageListBean and GoodsImageAllBean both wrap a single image String but are separate
         * types, so a list of one cannot be passed where the other is expected.
         */
        public static class ImageListBean {

            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class GoodsImageAllBean {

            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Same name/value shape as GoodsParams.DataBean.ParamsBean, yet a distinct type.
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
