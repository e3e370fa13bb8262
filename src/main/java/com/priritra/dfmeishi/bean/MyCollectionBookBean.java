package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * E-books on the user's shelf or in their collection; data is the list itself. book_label 2025 marks
 * the newer books, hurl a book that opens as a web page.
 */
public class MyCollectionBookBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover_pic;

        private String id;
        private String name;
        private String hurl;
        private int book_label;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHurl() {
            return hurl;
        }

        public int getBook_label() {
            return book_label;
        }

        public String getCover_pic() {
            return cover_pic;
        }
    }
}
