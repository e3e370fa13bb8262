/*
 * Holds one data object with a list of magazine entries, each with cover_pic, hurl, name and id
 * strings returned as stored.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class CanYinRenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This list is null until filled, and data itself may be null, so callers check both
         * levels before iterating.
         */
        private List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public static class MagazineListBean {

            private String cover_pic;
            private String hurl;
            private String name;
            private String id;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getHurl() {
                return hurl;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
