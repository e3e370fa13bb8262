/*
 * A mutable ad entry of nine fields covering the link, picture address, type, type_id, id, a main
 * flag, label, order number and status. Each setter stores its value as given, null included,
 * without checks or conversion.
 */
package com.priritra.dfmeishi.bean.home;

public class HomeAdBean {

    private String link;
    /**
     * The link and the picture address are kept as separate strings, and both are stored
     * untouched.
     */
    private String picUrl;
    private String type;
    private String type_id;
    private String id;
    /**
     * This is a boolean, so it starts false. Every other field here is a string that starts null.
     */
    private boolean is_main;
    private String label;
    private String order_no;
    private String status;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_main(boolean is_main) {
        this.is_main = is_main;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
