/*
 * Carries one reply with two lists, book_label for the filter labels and magazine_list for the
 * current page of books, plus a code. The entries hold strings set from the JSON, and either list
 * is null when its key is missing.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The text-book library: the labels to filter by (book_label) and a page of books (magazine_list).
 */
public class TxtBookListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookLabelBean> book_label;
        private List<MagazineListBean> magazine_list;

        public List<BookLabelBean> getBook_label() {
            return book_label;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        /**
         * Each label is one keywords string, the same shape as PopularBean's KeyBean but a
         * separate type.
         */
        public static class BookLabelBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }

        /**
         * Unlike SearchBookListBean's entry it has no dianzikan flag, only the hurl link.
         */
        public static class MagazineListBean {
            private String id;
            private String name;
            private String hurl;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
