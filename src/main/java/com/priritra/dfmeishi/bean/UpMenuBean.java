package com.priritra.dfmeishi.bean;

/**
 * One step of a recipe being written: its text and the local path of its photo.
 */
public class UpMenuBean {
    private String content;
    private String img_pic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_pic() {
        return img_pic;
    }

    public void setImg_pic(String img_pic) {
        this.img_pic = img_pic;
    }
}
