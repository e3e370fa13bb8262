/*
 * Mutable news model built in code through setters. Only des, id, picUrl and title have getters;
 * content, time and browseCount can be set but not read back here, so they leave the object only
 * through reflection, such as serialization.
 */
package com.priritra.dfmeishi.bean.home;

public class NewsBean {

    private String des;
    private String id;
    private String picUrl;
    private String title;
    private String content;
    private String time;
    /**
     * A count kept as a String, so it is stored as given with no numeric check.
     */
    private String browseCount;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }
}
