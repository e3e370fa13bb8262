/*
 * Holds one data object with two kinds of content. It has int values (isbuy, ismonth, istiyan,
 * istiyanmagazine, price, subscribe, user_vip) and two lists. Magazine kinds are each a set of
 * strings for kind, cover, subscribe, detail image, hurl, name, price and title. Magazine list
 * entries each hold an id, a title and a matching flag. Getters return the stored values and the
 * lists themselves.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class ArtistDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These are ints rather than booleans, so an unset value reads 0 and callers compare
         * numbers instead of testing true or false.
         */
        private int isbuy;
        private int ismonth;
        private int istiyan;
        private int istiyanmagazine;
        private List<DataBean.MagazineKindBean> magazine_kind;
        private List<MagazineListBean> magazine_list;
        /**
         * Price and subscribe are ints here, while MagazineKindBean keeps its own price and
         * subscribe as strings, so the two levels need different handling.
         */
        private int price;
        private int subscribe;
        private int user_vip;

        public int getIsbuy() {
            return isbuy;
        }

        public int getIsmonth() {
            return ismonth;
        }

        public int getIstiyan() {
            return istiyan;
        }

        public int getIstiyanmagazine() {
            return istiyanmagazine;
        }

        public List<DataBean.MagazineKindBean> getMagazine_kind() {
            return magazine_kind;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public int getPrice() {
            return price;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public int getUser_vip() {
            return user_vip;
        }

        /**
         * DataBean.MagazineKindBean in the fields above names this class.
         */
        public static class MagazineKindBean {

            private String kind;
            private String cover_pic;
            private String subscribe;
            private String detail_img;
            private String hurl;
            private String name;
            private String price;
            private String title;

            public String getKind() {
                return kind;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getSubscribe() {
                return subscribe;
            }

            public String getDetail_img() {
                return detail_img;
            }

            public String getHurl() {
                return hurl;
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

        public static class MagazineListBean {

            private String id;
            private String title;
            /**
             * Matching is the only field with a setter, so it is the one value a caller can change
             * on a filled entry. It starts false.
             */
            private boolean matching;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setMatching(boolean matching) {
                this.matching = matching;
            }
        }
    }
}
