/*
 * Tag record filled only through setters; with no getters, its fields are read back only
 * reflectively, for example by a serializer, and order_no stays a string.
 */
package com.priritra.dfmeishi.bean.home;

public class PostTagBean {

    private String id;
    private String label;
    private String name;
    private String order_no;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
