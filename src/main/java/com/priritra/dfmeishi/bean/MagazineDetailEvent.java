/*
 * Carries an id, a result code and message, a page title, and a current and total page count
 * together in one object built by the single six-argument constructor. Because that constructor is
 * declared, Java supplies no no-argument one, so every instance needs all six values up front,
 * though setters can change them afterwards.
 */
package com.priritra.dfmeishi.bean;

public class MagazineDetailEvent {
    public String id;
    public int code;
    public String msg;
    public String pagetitle;
    public int currentPage;
    public int allPage;


    /**
     * Arguments are stored in the order given; currentPage is not checked against allPage, so a
     * value such as 5 of 3, or a negative count, is kept as is.
     */
    public MagazineDetailEvent(String id, int code, String msg, String pagetitle, int currentPage, int allPage) {
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.pagetitle = pagetitle;
        this.currentPage = currentPage;
        this.allPage = allPage;
    }

    public int getAllPage() {
        return allPage;
    }

    public int getCode() {
        return code;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }
}
