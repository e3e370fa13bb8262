/*
 * Holds one data object with a list of course entries, each with cover_pic, id, name, price and
 * title strings returned as stored.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class KeChengListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null until filled, and data may be null too, so callers check both.
         */
        private List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public static class MagazineListBean {

            private String cover_pic;
            private String id;
            private String name;
            /**
             * Price is a string, so a caller parses it before any arithmetic and must handle null
             * or non-numeric text.
             */
            private String price;
            private String title;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
