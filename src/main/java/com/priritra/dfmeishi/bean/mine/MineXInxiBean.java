/*
 * Holds a list of entries, each carrying string fields plus one int, self. getData() returns that
 * list, which is null until filled.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MineXInxiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String detail;
        private String end_date;
        private String grade;
        private String headpic;
        private String name;
        private String product_id;
        /**
         * The only int among the fields: unlike the strings beside it, it reads as 0 rather than
         * null when never set.
         */
        private int self;
        private String username;

        public String getDetail() {
            return detail;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getGrade() {
            return grade;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getName() {
            return name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getSelf() {
            return self;
        }

        public String getUsername() {
            return username;
        }
    }
}
