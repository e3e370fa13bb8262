/*
 * Holds the shop's parsed member list: a code, plus data.list with each member's name, phone and
 * two flags.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The shop's member list: data.list, each member flagged high-value and/or sleeping (inactive).
 */
public class MemberListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String phone;
            /**
             * The two flags are independent booleans, so a member can be both high-value and
             * sleeping, or neither; a missing key reads false.
             */
            private boolean is_high_value;
            private boolean is_sleepy;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public boolean isIs_high_value() {
                return is_high_value;
            }

            public boolean isIs_sleepy() {
                return is_sleepy;
            }
        }
    }
}
