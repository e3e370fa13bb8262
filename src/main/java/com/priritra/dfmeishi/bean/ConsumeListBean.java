/*
 * Holds one page of spending records under a top-level code. total counts every record on the
 * server, so comparing the records loaded so far with total shows whether more pages remain.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the member's spending records: data.total (all records on the server) and data.list.
 */
public class ConsumeListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, unlike the record fields, so it can be compared with a list size directly.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String member_name;
            private String phone;
            /**
             * amount and consumed_at are strings as sent, so sums or sorting by date must parse
             * them first.
             */
            private String amount;
            private String consumed_at;

            public String getMember_name() {
                return member_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAmount() {
                return amount;
            }

            public String getConsumed_at() {
                return consumed_at;
            }
        }
    }
}
