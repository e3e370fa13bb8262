/*
 * Holds a response with an int code, a message and a DataBean payload made of an int user_vip flag
 * and a list of MagazineListBean entries. Each entry has twenty-two fields: mostly strings, the
 * ints is_subscribed and price, and three Object fields, detail_img, hurl and orderno, whose type
 * is left open. All fields are public with pass-through accessors, so callers read and write the
 * same storage either way, and nothing is validated or converted.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class MagazineMoreBean {
    public int code;
    /**
     * Null until set; the list inside is reachable only after checking this.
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
     * Static nested, so it exists independently of any MagazineMoreBean instance.
     */
    public static class DataBean {
        /**
         * An int flag here, while JournalBean's DataBean holds user_vip as a String; no conversion
         * links the two.
         */
        public int user_vip;
        /**
         * The setter keeps the caller's list reference, so changes made to that list later are
         * visible here.
         */
        public List<MagazineListBean> magazine_list;

        public int getUser_vip() {
            return user_vip;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }


        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }



        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }

        /**
         * Shares several field names with JournalDetailsBean.MagazineKindBean, such as cover_pic,
         * flash_url, hurl, kind and price, but some types differ, so one cannot be assigned to the
         * other without copying field by field.
         */
        public static class MagazineListBean {
            public String canyinren_aidu;
            public String cover_pic;
            public String create_time;
            public String del_flag;
            /**
             * detail_img, hurl and orderno are Object, so any value fits; test each with
             * instanceof before casting, since a wrong cast throws ClassCastException.
             */
            public Object detail_img;
            public String flash_url;
            public Object hurl;
            public String id;
            /**
             * An int with no range check; it reads 0 until set.
             */
            public int is_subscribed;
            public String keywords;
            public String kind;
            public String modify_time;
            public String name;
            public Object orderno;
            public String org_id;
            /**
             * An integer price, so fractional amounts cannot be stored here, unlike the double
             * price of JournalBean's entries; assigning 9.9 needs an explicit cast that truncates
             * it to 9.
             */
            public int price;
            public String publish_flag;
            /**
             * publish_term and publish_year are strings, so ordering by them is by text: "2" sorts
             * after "12" unless both are parsed first.
             */
            public String publish_term;
            public String publish_year;
            public String staff_id;
            /**
             * A String, stored separately from the int is_subscribed; nothing keeps the two
             * consistent.
             */
            public String subscribe;
            public String title;

            public String getCanyinren_aidu() {
                return canyinren_aidu;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public Object getDetail_img() {
                return detail_img;
            }

            public String getFlash_url() {
                return flash_url;
            }

            public Object getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }

            public int getIs_subscribed() {
                return is_subscribed;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getKind() {
                return kind;
            }

            public String getModify_time() {
                return modify_time;
            }

            public String getName() {
                return name;
            }

            public Object getOrderno() {
                return orderno;
            }

            public String getOrg_id() {
                return org_id;
            }

            public int getPrice() {
                return price;
            }

            public String getPublish_flag() {
                return publish_flag;
            }

            public String getPublish_term() {
                return publish_term;
            }

            public String getPublish_year() {
                return publish_year;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getSubscribe() {
                return subscribe;
            }

            public String getTitle() {
                return title;
            }

            public void setCanyinren_aidu(String canyinren_aidu) {
                this.canyinren_aidu = canyinren_aidu;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setDetail_img(Object detail_img) {
                this.detail_img = detail_img;
            }

            public void setFlash_url(String flash_url) {
                this.flash_url = flash_url;
            }

            public void setHurl(Object hurl) {
                this.hurl = hurl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_subscribed(int is_subscribed) {
                this.is_subscribed = is_subscribed;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderno(Object orderno) {
                this.orderno = orderno;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setPublish_flag(String publish_flag) {
                this.publish_flag = publish_flag;
            }

            public void setPublish_term(String publish_term) {
                this.publish_term = publish_term;
            }

            public void setPublish_year(String publish_year) {
                this.publish_year = publish_year;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setSubscribe(String subscribe) {
                this.subscribe = subscribe;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
