package com.priritra.dfmeishi.utils.eventbus;

/**
 * Page change in the older magazine reader: code 200 carries the id and title of the page to
 * show, 201 a message for the first or last page.
 */
public class MagazineDetailEvent {

    private final String id;
    private final int code;
    private final String msg;
    private final String pagetitle;

    public MagazineDetailEvent(String id, int code, String msg, String pagetitle) {
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.pagetitle = pagetitle;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPagetitle() {
        return pagetitle;
    }
}
