/*
 * Models a search reply of an int code, a msg text and a data object that holds int price figures
 * plus a list of book records. The figures in the data object are ints, while each book record
 * keeps most values, price included, as Strings, with only buy and dianzikan as ints. Every field
 * is public and mutable, and each accessor reads or writes it directly with no validation or
 * copying. A reader walks from getData() to getBook_list(), and both can be null.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class BookSearchListBean {

    /**
     * Defaults to 0 when never set; nothing here interprets it.
     */
    public int code;
    public String msg;
    /**
     * Null until setData is called, so getData().getBook_list() throws NullPointerException on an
     * unfilled bean.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inside this class the simple name BookListBean means the nested class below, which shadows
     * the top-level com.priritra.dfmeishi.bean.BookListBean. Use the qualified name to reach the
     * other one.
     */
    public static class DataBean {

        /**
         * These five ints hold whatever is assigned to them, and nothing here relates them to each
         * other or to the per-book price strings.
         */
        public int ismonth;
        public int jiangzhi_price;
        public int user_vip;
        public int baokuan_price;
        /**
         * This price is an int, but each book's price is a String, so comparing them needs a
         * parse, e.g. Integer.parseInt("30") == 30.
         */
        public int price;

        /**
         * The element type is the nested class, so a List of the top-level BookListBean cannot be
         * passed to setBook_list; generic lists with different element types are not assignable to
         * each other.
         */
        public List<BookListBean> book_list;


        public int getIsmonth() {
            return ismonth;
        }

        public int getJiangzhi_price() {
            return jiangzhi_price;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public int getBaokuan_price() {
            return baokuan_price;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this bean's
         * contents.
         */
        public List<BookListBean> getBook_list() {
            return book_list;
        }


        public void setIsmonth(int ismonth) {
            this.ismonth = ismonth;
        }

        public void setJiangzhi_price(int jiangzhi_price) {
            this.jiangzhi_price = jiangzhi_price;
        }

        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        public void setBaokuan_price(int baokuan_price) {
            this.baokuan_price = baokuan_price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setBook_list(List<BookListBean> book_list) {
            this.book_list = book_list;
        }


        public static class BookListBean {

            /**
             * The String fields come back exactly as stored; numeric use of id, price or
             * publish_year needs parsing, and text flags need equals rather than ==.
             */
            public String id;
            public String name;
            public String title;
            public String price;
            public String hurl;
            public String cover_pic;
            public String kind;
            public String publish_term;
            public String canyinren_aidu;
            public String staff_id;
            public String modify_time;
            public String subscribe;
            public String publish_year;
            public String publish_flag;
            public String create_time;
            public String del_flag;
            /**
             * buy is an int, unlike the text flags around it, so it defaults to 0 and can be
             * tested numerically without parsing.
             */
            public int buy;
            public String org_id;

            /**
             * dianzikan is also an int that defaults to 0 until set.
             */
            public int dianzikan;


            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getKind() {
                return kind;
            }

            public String getPublish_term() {
                return publish_term;
            }

            public String getCanyinren_aidu() {
                return canyinren_aidu;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getModify_time() {
                return modify_time;
            }

            public String getSubscribe() {
                return subscribe;
            }

            public String getPublish_year() {
                return publish_year;
            }

            public String getPublish_flag() {
                return publish_flag;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public int getBuy() {
                return buy;
            }

            public String getOrg_id() {
                return org_id;
            }

            public int getDianzikan() {
                return dianzikan;
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setPublish_term(String publish_term) {
                this.publish_term = publish_term;
            }

            public void setCanyinren_aidu(String canyinren_aidu) {
                this.canyinren_aidu = canyinren_aidu;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public void setSubscribe(String subscribe) {
                this.subscribe = subscribe;
            }

            public void setPublish_year(String publish_year) {
                this.publish_year = publish_year;
            }

            public void setPublish_flag(String publish_flag) {
                this.publish_flag = publish_flag;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setBuy(int buy) {
                this.buy = buy;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setDianzikan(int dianzikan) {
                this.dianzikan = dianzikan;
            }

        }
    }
}
