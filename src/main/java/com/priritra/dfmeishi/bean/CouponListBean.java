package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The coupons handed out: data.total and data.list. The screen adds header rows of its own, marked by
 * phone "__header__" with the heading in member_name.
 */
public class CouponListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            // time the coupon was claimed, "yyyy-MM-dd HH:mm:ss"
            private String claimed_at;
            private String member_name;
            private String phone;

            public String getClaimed_at() {
                return claimed_at;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
