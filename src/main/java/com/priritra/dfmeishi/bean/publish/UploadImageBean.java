/*
 * Tracks one image slot as mutable state: a local imgPath, a remote imgID and imgUrl, an info text
 * and three flags, hasPick, local and success, that all start false. Setters change one field each
 * and nothing ties the fields together.
 */
package com.priritra.dfmeishi.bean.publish;

public class UploadImageBean {

    private String imgID;
    private String imgPath;
    private String imgUrl;
    private String info;
    /**
     * The flags are not derived from the text fields, so success can be true while imgID is still
     * null unless the caller sets both.
     */
    private boolean hasPick;
    private boolean local;
    private boolean success;

    public String getImgID() {
        return imgID;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isHasPick() {
        return hasPick;
    }

    public void setHasPick(boolean hasPick) {
        this.hasPick = hasPick;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
