/*
 * Mutable post model built in code through setters, pairing a UserBean author with counts, a
 * label, a tag_id and a list of picture URLs. browseCount, secondText and tag_id have setters but
 * no getters, so they leave the object only through reflection, such as serialization.
 */
package com.priritra.dfmeishi.bean.home;

import com.priritra.dfmeishi.bean.UserBean;
import java.util.ArrayList;

public class TieziBean {

    private UserBean author;
    /**
     * Int counts default to 0 until set, so a freshly built bean reports no comments.
     */
    private int commentCount;
    private String id;
    private String label;
    /**
     * The setter stores the caller's list itself, not a copy, and the getter returns that same
     * list, so later changes made by either side show up in both.
     */
    private ArrayList<String> picUrls;
    private String time;
    private String title;
    private int browseCount;
    private String secondText;
    private String tag_id;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
