/*
 * Models a reply made of an int code, a msg text and a data object. The data object holds int
 * flags, a price and a count, plus two lists of nested records: magazine kinds and magazine list
 * entries. Every field is public and mutable, and each getter or setter reads or writes its field
 * directly with no validation or copying. A reader therefore has to check data and both lists for
 * null before walking into them.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class ArtistDetailBean {

    /**
     * Holds any int and defaults to 0 when never set; nothing in this class interprets it or ties
     * it to msg or data.
     */
    public int code;
    public String msg;
    /**
     * Stays null until setData is called, so a chain such as getData().getMagazine_list() throws
     * NullPointerException on a bean that was never filled.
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
         * The int fields down to isbuy are stored exactly as given; the is-prefixed ones are ints
         * rather than booleans, so values other than 0 and 1 are kept as they are.
         */
        public int user_vip;
        public String tab_title;
        public int ismember;
        public int ismonth;
        public int subscribe;
        public int istiyan;
        /**
         * This price is an int, while MagazineKindBean.price is a String, so comparing the two
         * needs a parse, e.g. Integer.parseInt("12") == 12; a non-numeric string makes parseInt
         * throw NumberFormatException.
         */
        public int price;
        public int iscollect;
        public int istiyanmagazine;
        /**
         * Kept separately from magazine_list, and nothing here keeps it equal to
         * magazine_list.size(), so the two can disagree.
         */
        public int magazine_count;
        public int isbuy;
        /**
         * Both lists are null until set. Their getters hand out the stored reference, so a caller
         * that adds or removes items changes the list this bean holds.
         */
        public List<MagazineKindBean> magazine_kind;
        public List<MagazineListBean> magazine_list;


        public int getUser_vip() {
            return user_vip;
        }

        public String getTab_title() {
            return tab_title;
        }

        public int getIsmember() {
            return ismember;
        }

        public int getIsmonth() {
            return ismonth;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public int getIstiyan() {
            return istiyan;
        }

        public int getPrice() {
            return price;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIstiyanmagazine() {
            return istiyanmagazine;
        }

        public int getMagazine_count() {
            return magazine_count;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public List<MagazineKindBean> getMagazine_kind() {
            return magazine_kind;
        }

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }


        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        public void setTab_title(String tab_title) {
            this.tab_title = tab_title;
        }

        public void setIsmember(int ismember) {
            this.ismember = ismember;
        }

        public void setIsmonth(int ismonth) {
            this.ismonth = ismonth;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public void setIstiyan(int istiyan) {
            this.istiyan = istiyan;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public void setIstiyanmagazine(int istiyanmagazine) {
            this.istiyanmagazine = istiyanmagazine;
        }

        public void setMagazine_count(int magazine_count) {
            this.magazine_count = magazine_count;
        }

        public void setIsbuy(int isbuy) {
            this.isbuy = isbuy;
        }

        /**
         * Stores the given list itself rather than a copy, so later changes made through the
         * caller's reference show up in this bean.
         */
        public void setMagazine_kind(List<MagazineKindBean> magazine_kind) {
            this.magazine_kind = magazine_kind;
        }

        public void setMagazine_list(List<MagazineListBean> magazine_list) {
            this.magazine_list = magazine_list;
        }


        /**
         * Every field here is a String, including price, publish_year and publish_term, so numeric
         * use needs parsing and equality checks need equals rather than ==.
         */
        public static class MagazineKindBean {

            public String kind;
            public String name;
            public String price;
            public String title;
            public String hurl;
            public String cover_pic;
            /**
             * publish_flag is text, so "1" and "01" count as different values under equals.
             */
            public String publish_flag;
            public String flash_url;
            public String detail_img;
            public String publish_term;
            public String subscribe;
            public String publish_year;


            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public String getPublish_flag() {
                return publish_flag;
            }

            public String getFlash_url() {
                return flash_url;
            }

            public String getDetail_img() {
                return detail_img;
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


            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public void setPublish_flag(String publish_flag) {
                this.publish_flag = publish_flag;
            }

            public void setFlash_url(String flash_url) {
                this.flash_url = flash_url;
            }

            public void setDetail_img(String detail_img) {
                this.detail_img = detail_img;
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


        }

        /**
         * Every field is a String, including id, page_no and view_number. Sorting entries by
         * page_no as text is lexicographic, so "10" comes before "9" unless the values are parsed
         * to numbers first.
         */
        public static class MagazineListBean {

            public String id;
            public String org_id;
            /**
             * An entry refers to its magazine only through this string; there is no object link to
             * a MagazineKindBean, so matching the two means comparing strings.
             */
            public String magazine_id;
            public String page_no;
            public String title;
            public String create_time;
            public String staff_id;
            public String modify_time;
            /**
             * del_flag is only stored; nothing in this class filters entries by it, so entries
             * come back whatever its value is.
             */
            public String del_flag;
            public String view_number;
            public String version;


            public String getId() {
                return id;
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getMagazine_id() {
                return magazine_id;
            }

            public String getPage_no() {
                return page_no;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getModify_time() {
                return modify_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getView_number() {
                return view_number;
            }

            public String getVersion() {
                return version;
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setMagazine_id(String magazine_id) {
                this.magazine_id = magazine_id;
            }

            public void setPage_no(String page_no) {
                this.page_no = page_no;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setView_number(String view_number) {
                this.view_number = view_number;
            }

            public void setVersion(String version) {
                this.version = version;
            }


        }
    }
}
