/*
 * Models a reply whose data is a list of records rather than a single object, alongside an int
 * code and a msg text. Each record keeps every value as a String, from price to pay_result and
 * pay_time. All fields are public and mutable, and accessors read and write them directly without
 * checks or copies. A caller gets the records straight from getData(), which can be null or empty.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class BuyMagazineBean {

    /**
     * Defaults to 0 when never set; nothing in this class gives any value a meaning.
     */
    public int code;
    public String msg;
    /**
     * Unlike a single data object, this is a List, so callers iterate it directly; it is null
     * until set, and the getter returns the stored reference, not a copy.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list itself, so later changes through that reference show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every field is a String, so price needs parsing before arithmetic, e.g.
         * Integer.parseInt("25") + 5 == 30, and a non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        public String id;
        public String name;
        public String price;
        public String hurl;
        public String cover_pic;
        public String kind;
        /**
         * A record points to its magazine only through this string; linking it to another record
         * means comparing id strings with equals.
         */
        public String magazine_id;
        /**
         * The is-prefixed and flag-like fields are text, so checks use equals, and "1" and "01"
         * count as different values.
         */
        public String iscanyinrenaidu;
        public String isgift;
        public String baokuan;
        public String order_no;
        public String jiangzhi;
        public String user_id;
        public String create_time;
        /**
         * pay_result and pay_time are kept as raw text; nothing here parses pay_time as a date or
         * checks that the two agree.
         */
        public String pay_result;
        public String pay_time;
        public String modify_time;

        /**
         * Stored only; nothing in this class filters records by it.
         */
        public String del_flag;


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public String getMagazine_id() {
            return magazine_id;
        }

        public String getIscanyinrenaidu() {
            return iscanyinrenaidu;
        }

        public String getIsgift() {
            return isgift;
        }

        public String getBaokuan() {
            return baokuan;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getJiangzhi() {
            return jiangzhi;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_result() {
            return pay_result;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getModify_time() {
            return modify_time;
        }

        public String getDel_flag() {
            return del_flag;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }

        public void setIscanyinrenaidu(String iscanyinrenaidu) {
            this.iscanyinrenaidu = iscanyinrenaidu;
        }

        public void setIsgift(String isgift) {
            this.isgift = isgift;
        }

        public void setBaokuan(String baokuan) {
            this.baokuan = baokuan;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setJiangzhi(String jiangzhi) {
            this.jiangzhi = jiangzhi;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setPay_result(String pay_result) {
            this.pay_result = pay_result;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

    }
}
