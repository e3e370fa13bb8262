/*
 * Holds a list of entries, each with seven string fields read through getters. There is no setter
 * or constructor, so the list and every string stay null until filled.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MyBuyMagazineBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String baokuan;
        private String cover_pic;
        private String hurl;
        private String jiangzhi;
        private String kind;
        /**
         * magazine_id is kept as a string, so comparing ids between entries needs equals rather
         * than ==.
         */
        private String magazine_id;
        private String name;

        public String getBaokuan() {
            return baokuan;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public String getHurl() {
            return hurl;
        }

        public String getJiangzhi() {
            return jiangzhi;
        }

        public String getKind() {
            return kind;
        }

        public String getMagazine_id() {
            return magazine_id;
        }

        public String getName() {
            return name;
        }
    }
}
