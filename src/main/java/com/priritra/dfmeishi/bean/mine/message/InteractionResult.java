/*
 * Holds a list of entries with id, info, label_id, title and update_time, all strings. label_id is
 * text, so grouping or matching entries by it uses equals. The list is null until filled.
 */
package com.priritra.dfmeishi.bean.mine.message;

import java.util.List;

public class InteractionResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String info;
        private String label_id;
        private String title;
        private String update_time;

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
