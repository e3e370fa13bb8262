package com.priritra.dfmeishi.bean;

/**
 * One launch advert as LaunchScreenActivity reads it back from the data store (key advertisementData);
 * type decides the screen that a tap opens, typeID/link/wx_id its target.
 */
public class AdvertisementBean {
    private String type;
    private String typeID;
    private String link;
    private String title;
    private String imgurl;
    private String wx_id;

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

    public String getWx_id() {
        return wx_id;
    }
}
