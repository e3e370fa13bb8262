/*
 * Holds one page of 红豆 records under a top-level code, with each record's amount, time, kind and
 * label kept as strings exactly as the reply sends them.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the user's 红豆 records (newer screens); data is the list itself.
 */
public class BalanceBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * amount is text, not a number, so sums or sign checks need parsing first.
         */
        private String amount;
        private String create_time;
        private String relate_type;
        private String label;

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRelate_type() {
            return relate_type;
        }

        public String getLabel() {
            return label;
        }
    }
}
