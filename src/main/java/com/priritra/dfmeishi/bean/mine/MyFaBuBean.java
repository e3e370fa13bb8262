/*
 * Holds a list of entries with create_time, image, status and title, all strings. status stays raw
 * text, so any branching on it compares strings and must allow for null.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MyFaBuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String image;
        private String status;
        private String title;

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
