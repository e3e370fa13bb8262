/*
 * Holds one CaipuBean record as private fields behind getters and setters, including an author
 * UserBean and an ordered list of BuzhouBean. Every accessor reads or writes its field directly
 * except getPrice, which returns "0.00" for a null or empty price. The full constructor fills
 * every field except id, which has to be set separately with setId.
 */
package com.priritra.dfmeishi.bean.home;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes author and buzhous, so it throws
 * NotSerializableException if either refers to an object whose class is not serializable.
 */
public class CaipuBean implements Serializable{
    /**
     * Not taken by the full constructor, so it stays null until setId is called.
     */
    private String id;
    private String name;
    private String desc;
    private String mainPicUrl;
    private String leftPicUrl;
    private String rightPicUrl;
    private boolean isCollected;
    private boolean isZaned;
    /**
     * Kept as a string and never parsed or formatted here; only getPrice treats null or empty
     * specially.
     */
    private String price;
    private UserBean author;
    private String authTime;
    /**
     * The four counts default to 0 under the no-argument constructor; they are plain ints, so
     * incrementing past Integer.MAX_VALUE wraps to a negative value.
     */
    private int browseCount;
    private int collectCount;
    private int commentCount;
    private int zanCount;
    private String videoLength;
    private String videoPath;
    /**
     * Only set by setPayed or the full constructor; nothing here ties it to price.
     */
    private boolean isPayed;
    private String shicai;
    private String guanjian;
    /**
     * Stored by reference: setBuzhous and the constructor keep the caller's list and getBuzhous
     * hands that same list back, so changes made through either side show up in this bean.
     */
    private ArrayList<BuzhouBean> buzhous;
    private String beijingPicUrl;
    private String beijing;
    /**
     * Leaves every field at its Java default: strings, author and buzhous null, counts 0, flags
     * false.
     */
    public CaipuBean() {
        super();
    }
    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public boolean isPayed() {
        return isPayed;
    }
    public void setPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }
    public String getShicai() {
        return shicai;
    }

    public void setShicai(String shicai) {
        this.shicai = shicai;
    }

    public String getGuanjian() {
        return guanjian;
    }

    public void setGuanjian(String guanjian) {
        this.guanjian = guanjian;
    }

    public ArrayList<BuzhouBean> getBuzhous() {
        return buzhous;
    }

    public void setBuzhous(ArrayList<BuzhouBean> buzhous) {
        this.buzhous = buzhous;
    }

    public String getBeijingPicUrl() {
        return beijingPicUrl;
    }

    public void setBeijingPicUrl(String beijingPicUrl) {
        this.beijingPicUrl = beijingPicUrl;
    }

    public String getBeijing() {
        return beijing;
    }

    public void setBeijing(String beijing) {
        this.beijing = beijing;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public String getPrice() {
        // TextUtils.isEmpty covers both null and a zero-length string, so setPrice(null) and
        // setPrice("") both read back as "0.00", while setPrice("12.5") reads back as "12.5"
        // unchanged, with no rounding or padding.
        if (TextUtils.isEmpty(price)){
            return "0.00";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isZaned() {
        return isZaned;
    }

    public void setZaned(boolean isZaned) {
        this.isZaned = isZaned;
    }

    /**
     * Parameters follow the field declaration order without id; neighbouring String parameters
     * such as mainPicUrl, leftPicUrl and rightPicUrl share a type, so swapping them still
     * compiles.
     */
    public CaipuBean(String name, String desc, String mainPicUrl,
                     String leftPicUrl, String rightPicUrl, boolean isCollected,
                     boolean isZaned,String price, UserBean author, String authTime, int browseCount, int collectCount,
                     int commentCount, int zanCount, String videoLength,String videoPath,boolean isPayed,
                     String shicai,
                     String guanjian,
                     ArrayList<BuzhouBean> buzhous,
                     String beijingPicUrl,
                     String beijing) {
        super();
        this.name = name;
        this.desc = desc;
        this.mainPicUrl = mainPicUrl;
        this.leftPicUrl = leftPicUrl;
        this.rightPicUrl = rightPicUrl;
        this.isCollected = isCollected;
        this.isZaned = isZaned;
       
        this.price = price;
        this.author = author;
        this.authTime = authTime;
        this.browseCount = browseCount;
        this.collectCount = collectCount;
        this.commentCount = commentCount;
        this.zanCount = zanCount;
        this.videoLength = videoLength;
        this.videoPath =videoPath;
        this.isPayed = isPayed;
        this.shicai = shicai;
        this.guanjian = guanjian;
        this.buzhous = buzhous;
        this.beijingPicUrl= beijingPicUrl;
        this.beijing = beijing;
    }


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getMainPicUrl() {
        return mainPicUrl;
    }
    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }
    public String getLeftPicUrl() {
        return leftPicUrl;
    }
    public void setLeftPicUrl(String leftPicUrl) {
        this.leftPicUrl = leftPicUrl;
    }
    public String getRightPicUrl() {
        return rightPicUrl;
    }
    public void setRightPicUrl(String rightPicUrl) {
        this.rightPicUrl = rightPicUrl;
    }
}
