/*
 * Carries the result of creating orders. It extends BaseBean and adds one DataBean, which holds a
 * user_balance String and a list of OrderListBean entries. Every field is public with a getter and
 * setter that only read or assign it. Amount-like fields are split across types, with hprice,
 * rprice and amount as ints but price and freight as Strings, so callers must convert before
 * mixing them.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Only data is declared here; any other fields come from BaseBean.
 */
public class CreateOrderBean extends BaseBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * user_balance is a String, and nothing in this class updates it from the order amounts;
         * any check that the balance covers an order needs parsing first.
         */
        public String user_balance;
        public List<OrderListBean> order_list;

        public String getUser_balance() {
            return user_balance;
        }

        public void setUser_balance(String user_balance) {
            this.user_balance = user_balance;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {

            public String expressnum;
            public String goods_id;
            public String user_id;
            public String freight;
            /**
             * hprice, rprice, create_time and amount are ints that default to 0 when absent, and
             * int arithmetic over them wraps past 2147483647 instead of failing.
             */
            public int hprice;
            public int rprice;
            /**
             * create_time is an int here, while the other beans in this package keep create_time
             * as a String, so shared time-formatting code can't take both unchanged.
             */
            public int create_time;
            public int amount;
            public String order_id;
            public String price;
            /**
             * num is a String while amount is an int, and nothing here relates them, so
             * multiplying price by num needs both parsed first.
             */
            public String num;

            public String getExpressnum() {
                return expressnum;
            }

            public void setExpressnum(String expressnum) {
                this.expressnum = expressnum;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public int getHprice() {
                return hprice;
            }

            public void setHprice(int hprice) {
                this.hprice = hprice;
            }

            public int getRprice() {
                return rprice;
            }

            public void setRprice(int rprice) {
                this.rprice = rprice;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
