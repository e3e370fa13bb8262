/*
 * Holds four values set together by the only constructor: an Integer imgurl, the strings nameurl
 * and id, and the int xiaoxinum, each with a getter and setter.
 */
package com.priritra.dfmeishi.bean.home;

public class CurriculumHomeBean {


    /**
     * Boxed, so it may be null; unboxing a null result of getImgurl into an int throws
     * NullPointerException.
     */
    private Integer imgurl;
    private String nameurl;
    private String id;
    private int xiaoxinum;

    public CurriculumHomeBean(Integer imgurl, String nameurl, String id, int xiaoxinum) {
        this.imgurl = imgurl;
        this.nameurl = nameurl;
        this.id = id;
        this.xiaoxinum = xiaoxinum;
    }

    public int getXiaoxinum() {
        return xiaoxinum;
    }

    public void setXiaoxinum(int xiaoxinum) {
        this.xiaoxinum = xiaoxinum;
    }

    public Integer getImgurl() {
        return imgurl;
    }

    public void setImgurl(Integer imgurl) {
        this.imgurl = imgurl;
    }

    public String getNameurl() {
        return nameurl;
    }

    public void setNameurl(String nameurl) {
        this.nameurl = nameurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
