/*
 * Models a reply of an int code, a msg text and a data object whose only content is a list of
 * magazine records. All fields are public and mutable, and the accessors read or write them
 * directly with no checks or copies. A reader reaches the records through
 * getData().getMagazine_list(), and both data and the list can be null.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class BookListBean {

    /**
     * Defaults to 0 when never set; this class attaches no meaning to any particular value.
     */
    public int code;
    public String msg;
    /**
     * Null until setData is called, so callers must check it before asking for the list.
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

    public static class DataBean {

        /**
         * Null until set. The getter returns the stored reference, so edits made by a caller
         * change this bean's list.
         */
        public List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }

        /**
         * The same simple name, MagazineListBean, is also nested in ArtistDetailBean.DataBean with
         * different fields. Code that uses both needs qualified names or the right import, because
         * the two types cannot be assigned to each other.
         */
        public static class MagazineListBean {

            /**
             * Every field is a String, so id, price, publish_year and publish_term reach callers
             * as text; numeric comparisons need a parse, and a non-numeric value makes
             * Integer.parseInt throw NumberFormatException.
             */
            public String id;
            public String name;
            public String title;
            public String price;
            public String hurl;
            public String cover_pic;
            public String kind;
            public String publish_term;
            public String subscribe;
            public String publish_year;
            /**
             * The flag fields are text, so checks need equals, and "1" and "01" count as different
             * values.
             */
            public String publish_flag;
            public String canyinren_aidu;
            public String create_time;
            /**
             * Stored but never consulted here; entries come back whatever del_flag holds.
             */
            public String del_flag;
            public String org_id;
            public String staff_id;
            public String modify_time;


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

            public String getSubscribe() {
                return subscribe;
            }

            public String getPublish_year() {
                return publish_year;
            }

            public String getPublish_flag() {
                return publish_flag;
            }

            public String getCanyinren_aidu() {
                return canyinren_aidu;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getModify_time() {
                return modify_time;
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

            public void setSubscribe(String subscribe) {
                this.subscribe = subscribe;
            }

            public void setPublish_year(String publish_year) {
                this.publish_year = publish_year;
            }

            public void setPublish_flag(String publish_flag) {
                this.publish_flag = publish_flag;
            }

            public void setCanyinren_aidu(String canyinren_aidu) {
                this.canyinren_aidu = canyinren_aidu;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

        }
    }
}
