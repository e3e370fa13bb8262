/*
 * Holds a parsed page of magazine search results under data.magazine_list; each entry has an id, a
 * name, a title and four integer flags.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of magazines found by the search (data.magazine_list). dianzikan 1 = e-magazine, baokuan 1 =
 * best-seller, kind 1 = yearbook, jiangzhi 1 = lecture notes; these choose how an entry opens.
 */
public class MagazineSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public static class MagazineListBean {
            /**
             * magazine_id is a string, so ids are handled and compared as text, not as numbers.
             */
            private String magazine_id;
            private String name;
            private String title;
            /**
             * The four flags are separate ints rather than a single kind, so one entry can have
             * several of them set; a flag missing from the reply reads 0, the same as unset.
             */
            private int dianzikan;
            private int baokuan;
            private int kind;
            private int jiangzhi;

            public String getMagazine_id() {
                return magazine_id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public int getDianzikan() {
                return dianzikan;
            }

            public int getBaokuan() {
                return baokuan;
            }

            public int getKind() {
                return kind;
            }

            public int getJiangzhi() {
                return jiangzhi;
            }
        }
    }
}
