package com.priritra.dfmeishi.bean;

/**
 * One cached launch advert. NewHomeFragement stores the list as JSON in sp_demo, WelcomeActivity reads it back
 * and opens the first one (type decides the kind of screen, typeID/link its target).
 */
public class GuangGaoBean {
    private String type;
    private String typeID;
    private String link;
    private String title;
    private String imgurl;

    public GuangGaoBean() {
    }

    public GuangGaoBean(String type, String typeID, String link, String title, String imgurl) {
        this.type = type;
        this.typeID = typeID;
        this.link = link;
        this.title = title;
        this.imgurl = imgurl;
    }

    public String getType() {
        return type;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
