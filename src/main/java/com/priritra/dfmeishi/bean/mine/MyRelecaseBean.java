/*
 * Holds a list of entries with image, price, title and id, all strings. price must be parsed
 * before any arithmetic, and a null or non-numeric value makes Double.parseDouble throw.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MyRelecaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String price;
        private String title;
        private String id;

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
