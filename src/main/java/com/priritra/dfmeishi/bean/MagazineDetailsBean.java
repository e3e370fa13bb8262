/*
 * Holds a response whose DataBean payload is a single list of MagazineDetailBean entries, beside
 * the usual int code and message. Each entry is all text, with contents and a magazine_catalog_id
 * alongside an id, create and modify times and two owner ids, and nothing is parsed or checked.
 * Getters and setters pass values straight through, and the list setter keeps the caller's
 * reference rather than copying it.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

public class MagazineDetailsBean {
    public int code;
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
     * Its only payload field is the list; a null list and an empty list are both kept as given, so
     * readers must handle each.
     */
    public static class DataBean {
        public List<MagazineDetailBean> magazine_detail;

        public List<MagazineDetailBean> getMagazine_detail() {
            return magazine_detail;
        }

        public void setMagazine_detail(List<MagazineDetailBean> magazine_detail) {
            this.magazine_detail = magazine_detail;
        }

        /**
         * Eight String fields with no conversion on set or get.
         */
        public static class MagazineDetailBean {
            /**
             * Stored exactly as received in one string; no length limit or format is applied here.
             */
            public String contents;
            public String create_time;
            public String del_flag;
            public String id;
            /**
             * A string, so matching it against another bean's id is a text comparison in which "7"
             * and "07" are different values.
             */
            public String magazine_catalog_id;
            public String modify_time;
            public String org_id;
            public String staff_id;

            public String getContents() {
                return contents;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getId() {
                return id;
            }

            public String getMagazine_catalog_id() {
                return magazine_catalog_id;
            }

            public String getModify_time() {
                return modify_time;
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public void setContents(String contents) {
                this.contents = contents;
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

            public void setMagazine_catalog_id(String magazine_catalog_id) {
                this.magazine_catalog_id = magazine_catalog_id;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }
        }
    }
}
