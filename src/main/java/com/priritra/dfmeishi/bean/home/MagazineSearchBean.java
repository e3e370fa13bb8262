/*
 * Read-only model of a search reply: data holds a price string and a magazine_list of result
 * entries. Nothing has a setter, so only reflective deserialization fills these fields.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class MagazineSearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String baokuan_price;
        private List<MagazineListBean> magazine_list;

        public String getBaokuan_price() {
            return baokuan_price;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public static class MagazineListBean {

            private String key_contents;
            private String title;
            /**
             * These int fields default to 0 when their keys are absent, so a missing value and an
             * explicit 0 look alike.
             */
            private int baokuan;
            private int jiangzhi;
            private int kind;
            private String magazine_id;
            private String name;

            public String getKey_contents() {
                return key_contents;
            }

            public String getTitle() {
                return title;
            }

            public int getBaokuan() {
                return baokuan;
            }

            public int getJiangzhi() {
                return jiangzhi;
            }

            public int getKind() {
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
}
