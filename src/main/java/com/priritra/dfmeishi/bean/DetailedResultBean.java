/*
 * Holds a parsed page of balance records; the reply's data key is an array, so the top field is
 * the list itself, each entry with a label, an amount, a date and a type.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the user's balance (红豆) records; data is the list itself.
 */
public class DetailedResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String label;
        /**
         * Amount is kept as the text the reply sends and is never converted here, so a caller that
         * needs a number must parse it.
         */
        private String amount;
        private String date;
        private String relate_type;

        public String getLabel() {
            return label;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getRelate_type() {
            return relate_type;
        }
    }
}
