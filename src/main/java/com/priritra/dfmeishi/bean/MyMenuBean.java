/*
 * Holds the parsed list of the user's published recipes; data is the array itself, each entry with
 * an id, a name, an image, a status and a creation time.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The recipes the user published; data is the list itself.
 */
public class MyMenuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * This entry matches MyCaseBean's except for name in place of title, so one adapter cannot
         * take both types without mapping.
         */
        private String name;
        private String image;
        private String status;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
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
