/*
 * Holds a list of entries with id, detail, image and title, all strings. id is text, so matching
 * an entry by id uses equals and must allow for a null id.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionCaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String detail;
        private String image;
        private String title;

        public String getId() {
            return id;
        }

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
