/*
 * Holds a list of entries with comment, id, is_answer and update_time, all strings. is_answer is
 * text, so tests on it compare strings. A null list means data was never set.
 */
package com.priritra.dfmeishi.bean.mine.message;

import java.util.List;

public class AskResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String comment;
        private String id;
        private String is_answer;
        private String update_time;

        public String getComment() {
            return comment;
        }

        public String getId() {
            return id;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
