/*
 * Read-only news item whose create_time, detail, id, image and title are all strings; create_time
 * stays as the reply's text and is not parsed into a date.
 */
package com.priritra.dfmeishi.bean.home;

public class News {

    private String create_time;
    private String detail;
    private String id;
    private String image;
    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
