/*
 * Holds collected or bought recipes as a flat list, each with a name, image, comment and id, all
 * kept as strings.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Recipes the user collected or bought; data is the list itself.
 */
public class CollectionMenuBean {
    /**
     * Stays null when the reply lacks data, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String image;
        private String comment;

        private String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getComment() {
            return comment;
        }
    }
}
