package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of answered questions (consulting service list); data is the list itself.
 */
public class NewQuestionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String comment;
        // price with two decimals, e.g. "20.00"; the list drops the last three characters
        private String price;
        private int circusee_num;
        private int view_number;

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getPrice() {
            return price;
        }

        public int getCircusee_num() {
            return circusee_num;
        }

        public int getView_number() {
            return view_number;
        }
    }
}
