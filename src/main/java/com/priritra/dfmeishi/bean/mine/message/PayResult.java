/*
 * Holds a two-level list: each outer DataBeanX pairs a date string with an inner list of DataBean
 * records of amount, label and relate_type. Reading goes getData().get(i).getData().get(j), and
 * both levels stay null until filled.
 */
package com.priritra.dfmeishi.bean.mine.message;

import java.util.List;

public class PayResult {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Shares the name data with the outer field but holds the inner records.
         */
        private List<DataBean> data;
        private String date;

        public List<DataBean> getData() {
            return data;
        }

        public String getDate() {
            return date;
        }

        public static class DataBean {

            private String amount;
            private String label;
            private String relate_type;

            public String getAmount() {
                return amount;
            }

            public String getLabel() {
                return label;
            }

            public String getRelate_type() {
                return relate_type;
            }
        }
    }
}
