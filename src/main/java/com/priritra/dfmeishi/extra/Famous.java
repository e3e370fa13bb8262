/*
 * Holder of a list reply of cooks: data is a list of DataBean entries, each with id, grade,
 * user_type, name, portrait and summary, read through getters only.
 */
package com.priritra.dfmeishi.extra;

import java.util.List;

/**
 * A page of famous cooks (名厨) by grade.
 */
public class Famous {

    /**
     * Stays null unless filled in; getData hands back the list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String grade;
        private int user_type;
        private String username;
        private String headpic;
        private String summary;

        public String getId() {
            return id;
        }

        public String getGrade() {
            return grade;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getSummary() {
            return summary;
        }

    }
}
