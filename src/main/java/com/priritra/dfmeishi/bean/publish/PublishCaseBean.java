/*
 * Holds the values of one case form as a mutable Serializable bean: sixteen String fields, each
 * with a plain getter and setter and no checks or conversion. Any value, however formatted, is
 * stored exactly as given, and any parsing falls to whoever reads it. With no serialVersionUID
 * declared, changing the class's fields or methods changes the derived one, so copies serialized
 * earlier no longer read back.
 */
package com.priritra.dfmeishi.bean.publish;

import java.io.Serializable;

public class PublishCaseBean implements Serializable {

    private String address;
    private String category_id;
    private String detail;
    /**
     * No date format is checked, so whatever string is set, empty included, comes back unchanged
     * from getHappen_time.
     */
    private String happen_time;
    /**
     * image and imageUrl are separate fields; setting one leaves the other holding its old value.
     */
    private String image;
    private String imageUrl;
    /**
     * location_id and location_name likewise change independently, so a new location needs both
     * setters.
     */
    private String location_id;
    private String location_name;
    private String per_consume;
    private String restaurant_name;
    /**
     * seat_number, per_consume and turnvoer_day are text like the rest, so no value here is
     * range-checked.
     */
    private String seat_number;
    private String title;
    private String turnvoer_day;
    /**
     * The three video fields are independent; a bean can carry a title with no hash or thumbnail
     * path.
     */
    private String video_hash;
    private String video_thumbnail_path;
    private String video_title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getPer_consume() {
        return per_consume;
    }

    public void setPer_consume(String per_consume) {
        this.per_consume = per_consume;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTurnvoer_day() {
        return turnvoer_day;
    }

    public void setTurnvoer_day(String turnvoer_day) {
        this.turnvoer_day = turnvoer_day;
    }

    public String getVideo_hash() {
        return video_hash;
    }

    public void setVideo_hash(String video_hash) {
        this.video_hash = video_hash;
    }

    public String getVideo_thumbnail_path() {
        return video_thumbnail_path;
    }

    public void setVideo_thumbnail_path(String video_thumbnail_path) {
        this.video_thumbnail_path = video_thumbnail_path;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
}
