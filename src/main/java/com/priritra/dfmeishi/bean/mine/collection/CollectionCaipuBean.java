/*
 * Holds a list of entries with id, comment, image and name, all strings read through getters. The
 * list is returned as stored and is null, not empty, when never set.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionCaipuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String comment;
        private String image;
        private String name;

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
