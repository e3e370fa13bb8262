/*
 * Holds the personal centre's recipe list, reached through getData().getCookbook(), with each
 * recipe's id, image, name, creation time and comment kept as strings.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * My recipes as the personal centre lists them (reply data.cookbook).
 */
public class CenterCaiPuBean {
    /**
     * Stays null when the reply lacks data, so callers check it before reading cookbook.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Filled from the cookbook key under data; if that key is missing, this is null rather
         * than an empty list.
         */
        private List<CookbookBean> cookbook;

        public List<CookbookBean> getCookbook() {
            return cookbook;
        }

        public static class CookbookBean {
            private String id;
            private String image;
            private String name;
            // unix time in seconds, as TimeUtil.formatDate takes it
            private String create_time;
            private String comment;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
