package com.priritra.dfmeishi.bean;

/**
 * One category tile of the management e-book library: its icon, name and the category id the book list
 * is requested with.
 */
public class AdministrationGridBean {
    private int icon;
    private String title;
    private String id;
    // page size the list is requested with
    private int num;

    public AdministrationGridBean() {
    }

    public AdministrationGridBean(int icon, String title, String id, int num) {
        this.icon = icon;
        this.title = title;
        this.id = id;
        this.num = num;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }
}
