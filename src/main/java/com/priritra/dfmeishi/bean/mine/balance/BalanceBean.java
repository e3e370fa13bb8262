/*
 * Holds a list of entries, each with amount, create_time and relate_type as strings. A running
 * total must parse each amount and handle null or non-numeric text.
 */
package com.priritra.dfmeishi.bean.mine.balance;

import java.util.List;

public class BalanceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private String create_time;
        private String relate_type;

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRelate_type() {
            return relate_type;
        }
    }
}
