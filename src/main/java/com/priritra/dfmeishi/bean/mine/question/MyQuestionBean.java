/*
 * Holds a list of entries, each with eight string fields. master here is a plain string rather
 * than a nested record as in CollectionQuestionBean, so it is read directly with no null check on
 * an inner object.
 */
package com.priritra.dfmeishi.bean.mine.question;

import java.util.List;

public class MyQuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar_image;
        private String comment;
        private String id;
        private String is_answer;
        private String master;
        /**
         * price and view_number are text, so sorting or summing them means parsing them and
         * handling null or non-numeric input.
         */
        private String price;
        private String update_time;
        private String view_number;

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getComment() {
            return comment;
        }

        public String getId() {
            return id;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public String getMaster() {
            return master;
        }

        public String getPrice() {
            return price;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getView_number() {
            return view_number;
        }
    }
}
