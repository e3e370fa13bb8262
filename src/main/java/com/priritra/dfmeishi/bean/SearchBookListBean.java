/*
 * Unwraps data.book_list into book entries, each with an id, name, web link, cover and an int type
 * flag; all but the flag are strings and stay null when their key is absent.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of e-books found by the search (data.book_list). dianzikan 1 marks an e-magazine, hurl a book
 * with a web edition.
 */
public class SearchBookListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookListBean> book_list;

        public List<BookListBean> getBook_list() {
            return book_list;
        }

        public static class BookListBean {
            private String id;
            private String name;
            private String hurl;
            /**
             * An int that is 0 when the key is missing, so only an explicit 1 marks an e-magazine.
             * hurl beside it is a string and null when absent.
             */
            private int dianzikan;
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

            public int getDianzikan() {
                return dianzikan;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
