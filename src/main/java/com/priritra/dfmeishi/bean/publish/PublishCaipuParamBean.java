/*
 * Collects the fields of one publish request: category and style ids, text fields, a price, video
 * details and several string lists. Each field is read and written through a plain getter and
 * setter with no validation. Every field starts as null except price, which starts at 0.0. Lists
 * are stored and returned as the same objects, so a change made through any holder of the list
 * shows up everywhere. Serializing the bean needs each list to be a serializable implementation
 * such as ArrayList.
 */
package com.priritra.dfmeishi.bean.publish;

import java.io.Serializable;
import java.util.List;

public class PublishCaipuParamBean implements Serializable {

    private String category_id;// 分类ID
    private String style_id;// 菜系ID
    private String main_food_type;
    private String comment;
    /**
     * imgIds and imgurls are separate lists; nothing here keeps them the same length or order.
     */
    private List<String> imgIds;
    private String finish_image_id;
    /**
     * A double, so sums such as 0.1 plus 0.2 are not exactly 0.3; round before display or
     * comparison.
     */
    private double price;// 价格，元
    private String restaurant_address;//餐厅地址
    private String background;//成菜背景
    private String video_title;//视频标题
    private String video_hash;//视频随机字符串
    private String restaurant_name;//餐厅名称
    private List<String> imgurls;
    private List<String> stepinfos;
    /**
     * masterParams, backupParams and condimentParams are independent lists of strings and may each
     * be null until their setter runs.
     */
    private List<String> masterParams;
    private List<String> backupParams;
    private List<String> condimentParams;
    private String name;//菜名


    public String getComment() {
        return comment;
    }

    public List<String> getImgIds() {
        return imgIds;
    }

    /**
     * Keeps the caller's list itself, so adding to that list afterwards also changes this bean.
     */
    public void setImgIds(List<String> imgIds) {
        this.imgIds = imgIds;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFinish_image_id() {
        return finish_image_id;
    }

    public void setFinish_image_id(String finish_image_id) {
        this.finish_image_id = finish_image_id;
    }

    /**
     * Returns 0.0 when no price was ever set, which cannot be told apart from a real zero price.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    /**
     * Like the other list setters, accepts null and stores it; getImgurls then returns null.
     */
    public void setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
    }

    public List<String> getStepinfos() {
        return stepinfos;
    }

    public void setStepinfos(List<String> stepinfos) {
        this.stepinfos = stepinfos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getMain_food_type() {
        return main_food_type;
    }

    public void setMain_food_type(String main_food_type) {
        this.main_food_type = main_food_type;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public void setRestaurant_address(String restaurant_address) {
        this.restaurant_address = restaurant_address;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_hash() {
        return video_hash;
    }

    public void setVideo_hash(String video_hash) {
        this.video_hash = video_hash;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public List<String> getMasterParams() {
        return masterParams;
    }

    public void setMasterParams(List<String> masterParams) {
        this.masterParams = masterParams;
    }

    public List<String> getBackupParams() {
        return backupParams;
    }

    public void setBackupParams(List<String> backupParams) {
        this.backupParams = backupParams;
    }

    public List<String> getCondimentParams() {
        return condimentParams;
    }

    public void setCondimentParams(List<String> condimentParams) {
        this.condimentParams = condimentParams;
    }
}
