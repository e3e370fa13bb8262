/*
 * Holds a detail response: an int code, a message and a DataBean payload with int flags isbuy,
 * iscollect and user_vip, a price and tab title as strings, and two lists, one of MagazineKindBean
 * and one of MagazineListBean. The two lists are set and read independently, and nothing in the
 * code links a MagazineListBean's magazine_id to any MagazineKindBean. All fields are public with
 * pass-through getters and setters, so no value is validated, converted or copied on the way in or
 * out.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class JournalDetailsBean {
    public int code;
    /**
     * Null when unset; every path into the two nested lists starts here, so it needs a null check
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
     * Static nested, so it needs no enclosing JournalDetailsBean instance and keeps no reference
     * to one.
     */
    public static class DataBean {
        /**
         * isbuy, iscollect and user_vip are bare ints with no allowed range enforced; each reads 0
         * until set.
         */
        public int isbuy;
        public int iscollect;
        /**
         * Price is a String here, unlike the numeric prices in the sibling beans, so any
         * arithmetic needs the caller to parse it first, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        public String price;
        public String tab_title;
        public int user_vip;
        /**
         * Both list setters keep the caller's list reference rather than a copy, so a null or
         * empty list is stored exactly as passed and readers must handle both.
         */
        public List<MagazineKindBean> magazine_kind;
        public List<MagazineListBean> magazine_list;

        public int getIsbuy() {
            return isbuy;
        }

        public int getIscollect() {
            return iscollect;
        }

        public List<MagazineKindBean> getMagazine_kind() {
            return magazine_kind;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public String getPrice() {
            return price;
        }

        public String getTab_title() {
            return tab_title;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public void setIsbuy(int isbuy) {
            this.isbuy = isbuy;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public void setMagazine_kind(List<MagazineKindBean> magazine_kind) {
            this.magazine_kind = magazine_kind;
        }

        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTab_title(String tab_title) {
            this.tab_title = tab_title;
        }

        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        /**
         * One kind entry; every field is a String except title.
         */
        public static class MagazineKindBean {
            public String cover_pic;
            public String flash_url;
            public String hurl;
            public String kind;
            public String name;
            public String price;
            public String publish_flag;
            public String publish_term;
            public String publish_year;
            public String subscribe;
            /**
             * Declared as Object, so any value type can be stored, and readers must test it, for
             * example with instanceof String, before casting, or a wrong cast throws
             * ClassCastException.
             */
            public Object title;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getFlash_url() {
                return flash_url;
            }

            public String getHurl() {
                return hurl;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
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

            public String getSubscribe() {
                return subscribe;
            }

            public Object getTitle() {
                return title;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public void setFlash_url(String flash_url) {
                this.flash_url = flash_url;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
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

            public void setSubscribe(String subscribe) {
                this.subscribe = subscribe;
            }

            public void setTitle(Object title) {
                this.title = title;
            }
        }

        /**
         * Catalog entry whose eleven fields are all Strings, including numeric-looking ones such
         * as page_no, view_number and version, so counting or ordering by them needs conversion by
         * the reader.
         */
        public static class MagazineListBean {
            public String create_time;
            public String del_flag;
            public String id;
            public String magazine_id;
            public String modify_time;
            public String org_id;
            /**
             * Text, so sorting entries by this value compares strings: "10" sorts before "9"
             * unless each is parsed to a number first.
             */
            public String page_no;
            public String staff_id;
            public String title;
            public String version;
            /**
             * Stored as text, so adding to it requires parsing, and the result must be turned back
             * into a String before calling the setter.
             */
            public String view_number;

            public String getCreate_time() {
                return create_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getId() {
                return id;
            }

            public String getMagazine_id() {
                return magazine_id;
            }

            public String getModify_time() {
                return modify_time;
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getPage_no() {
                return page_no;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getTitle() {
                return title;
            }

            public String getVersion() {
                return version;
            }

            public String getView_number() {
                return view_number;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMagazine_id(String magazine_id) {
                this.magazine_id = magazine_id;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setPage_no(String page_no) {
                this.page_no = page_no;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setView_number(String view_number) {
                this.view_number = view_number;
            }
        }
    }
}
