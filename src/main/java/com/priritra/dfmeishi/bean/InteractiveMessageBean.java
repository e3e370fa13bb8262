package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of interactive messages (comments and replies on the user's posts); data is the list itself.
 * label and label_id say which post a message belongs to.
 */
public class InteractiveMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String info;
        private String update_time;

        private String label;
        private String label_id;

        public String getLabel() {
            return label;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
