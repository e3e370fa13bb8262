/*
 * Mutable record built through setters, holding name, picUrl, url, click and id strings. Only
 * name, picUrl and url have getters; click and id leave the object only through reflection, such
 * as serialization.
 */
package com.priritra.dfmeishi.bean.home;

public class ZhuangtiBean {

    private String name;
    private String picUrl;
    private String url;
    private String click;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setId(String id) {
        this.id = id;
    }
}
