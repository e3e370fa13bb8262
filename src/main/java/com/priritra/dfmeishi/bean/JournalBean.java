/*
 * Holds a response made of an int code, a message string and a DataBean payload, where the payload
 * carries a price, a user_vip string, a vip_card int and a list of MagazineListBean entries. Every
 * field is public and also has a plain getter and setter that read or write it with no checks, so
 * both access paths see the same value. Nothing is computed: unset int and double fields read as 0
 * and unset references as null.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class JournalBean {
    public int code;
    /**
     * Null until set, so anyone reaching into the nested list through getData() must check this
     * first.
     */
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so instances can exist without a JournalBean and keep no link to one.
     */
    public static class DataBean {

        /**
         * The setter stores the given list reference itself rather than a copy, so later changes
         * to that list show through here, and a null list stays null.
         */
        public List<MagazineListBean> magazine_list;
        /**
         * Price is an int here while each MagazineListBean carries a double price; nothing in this
         * code ties the two together.
         */
        public int price;
        /**
         * Kept as a String, unlike the int user_vip in the other beans, so comparing it with those
         * needs a conversion by the reader.
         */
        public String user_vip;
        public int vip_card;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public int getPrice() {
            return price;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public int getVip_card() {
            return vip_card;
        }

        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }

        public void setVip_card(int vip_card) {
            this.vip_card = vip_card;
        }

        public static class MagazineListBean {
            public String count;
            public String cover_pic;
            public String id;
            /**
             * Both flags are plain ints with no range check, so any int is accepted and an unset
             * flag reads as 0.
             */
            public int is_free;
            public int is_subscribed;
            public String name;
            /**
             * A double, so fractional amounts such as 9.9 are kept, unlike the int price of the
             * enclosing DataBean.
             */
            public double price;
            public String title;

            public String getCount() {
                return count;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getId() {
                return id;
            }

            public int getIs_free() {
                return is_free;
            }

            public int getIs_subscribed() {
                return is_subscribed;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            public void setIs_subscribed(int is_subscribed) {
                this.is_subscribed = is_subscribed;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
