/*
 * Holds a list of entries with id, brief, logo and title, all strings. The getter hands back the
 * stored list itself, so edits made through it change this bean.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionMerchantBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String brief;
        private String logo;
        private String title;

        public String getId() {
            return id;
        }

        public String getBrief() {
            return brief;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }
    }
}
