/*
 * Holds the parsed list of the user's published cases; the reply's data key is the array itself,
 * each entry with an id, a title, an image, a status and a creation time.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The cases the user published; data is the list itself.
 */
public class MyCaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String image;
        /**
         * Status and create_time stay the strings the reply sends and are not interpreted here.
         */
        private String status;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
