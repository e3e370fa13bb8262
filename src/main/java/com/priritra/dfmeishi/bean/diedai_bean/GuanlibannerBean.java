/*
 * Holds a list of banner entries, each with image, link, type and type_id strings. These are the
 * same four fields as the VIP area banner, kept here as a separate class.
 */
package com.priritra.dfmeishi.bean.diedai_bean;

import java.util.List;

public class GuanlibannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String link;
        /**
         * Type and type_id are strings, so callers compare them as text.
         */
        private String type;
        private String type_id;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
