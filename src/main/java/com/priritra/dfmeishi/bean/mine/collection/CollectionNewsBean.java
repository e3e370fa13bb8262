/*
 * Holds a list of entries with id, create_time, image and title, all strings. create_time is text,
 * so any ordering by time must first parse it into a date or number.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionNewsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String create_time;
        private String image;
        private String title;

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
