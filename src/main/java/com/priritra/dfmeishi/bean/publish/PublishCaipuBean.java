/*
 * Collects the values of one publish form in a mutable bean: text fields, a double price, a
 * selectd flag, three lists of ParamsContent left/right pairs (backUpFoods, condiments,
 * masterFoods) and a params list of ParamsBean image entries. Callers fill it through setters and
 * read it back through getters; no method checks, combines or copies values, so nothing here
 * rejects a missing or empty field.
 */
package com.priritra.dfmeishi.bean.publish;

import java.util.List;

public class PublishCaipuBean {

    /**
     * The list setters store the caller's list itself, so later edits to that list show through
     * the getter, and passing null clears the field.
     */
    private List<ParamsContent> backUpFoods;
    private String background;
    /**
     * category_id and category_name are stored apart; setting one leaves the other as it was, so a
     * changed choice needs both setters.
     */
    private String category_id;
    private String category_name;
    private String comment;
    private List<ParamsContent> condiments;
    /**
     * finish_image_id and finish_image_url are likewise independent; replacing only one leaves the
     * other holding its old value.
     */
    private String finish_image_id;
    private String finish_image_url;
    private String main_food_name;
    private String main_food_type;
    private List<ParamsContent> masterFoods;
    private String name;
    private List<ParamsBean> params;
    /**
     * A double, so decimals are binary approximations: 0.1 + 0.2 gives 0.30000000000000004; round
     * or format before showing it.
     */
    private double price;
    private String restaurant_address;
    private String restaurant_name;
    /**
     * style_id and style_name follow the same rule as the category pair: each setter touches only
     * its own field.
     */
    private String style_id;
    private String style_name;
    /**
     * video_hash, video_thumbnail_path and video_title are set one by one; nothing here requires
     * all three together.
     */
    private String video_hash;
    private String video_thumbnail_path;
    private String video_title;
    /**
     * Starts false; the only flag in the bean, read through isSelectd rather than a get-prefixed
     * getter.
     */
    private boolean selectd;

    public List<ParamsContent> getBackUpFoods() {
        return backUpFoods;
    }

    public void setBackUpFoods(List<ParamsContent> backUpFoods) {
        this.backUpFoods = backUpFoods;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<ParamsContent> getCondiments() {
        return condiments;
    }

    public void setCondiments(List<ParamsContent> condiments) {
        this.condiments = condiments;
    }

    public String getFinish_image_id() {
        return finish_image_id;
    }

    public void setFinish_image_id(String finish_image_id) {
        this.finish_image_id = finish_image_id;
    }

    public String getFinish_image_url() {
        return finish_image_url;
    }

    public void setFinish_image_url(String finish_image_url) {
        this.finish_image_url = finish_image_url;
    }

    public String getMain_food_name() {
        return main_food_name;
    }

    public void setMain_food_name(String main_food_name) {
        this.main_food_name = main_food_name;
    }

    public String getMain_food_type() {
        return main_food_type;
    }

    public void setMain_food_type(String main_food_type) {
        this.main_food_type = main_food_type;
    }

    public List<ParamsContent> getMasterFoods() {
        return masterFoods;
    }

    public void setMasterFoods(List<ParamsContent> masterFoods) {
        this.masterFoods = masterFoods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public void setRestaurant_address(String restaurant_address) {
        this.restaurant_address = restaurant_address;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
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

    public boolean isSelectd() {
        return selectd;
    }

    public void setSelectd(boolean selectd) {
        this.selectd = selectd;
    }

    /**
     * Read-only wrapper around a list of MasterFood; with no setter, the list stays null unless
     * written by reflection.
     */
    public static class DateBean {

        private List<MasterFood> list;

        public List<MasterFood> getList() {
            return list;
        }
    }

    /**
     * Same left/right text pair as ParamsContent but a distinct type, so a MasterFood cannot be
     * added to masterFoods, which takes ParamsContent.
     */
    public static class MasterFood {

        private String left;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }

    /**
     * One image entry in params: a description plus the image's id and url, all text, all null
     * until set.
     */
    public static class ParamsBean {

        private String imgDesc;
        /**
         * imgID and imgUrl are independent; setting one leaves the other holding its old value.
         */
        private String imgID;
        private String imgUrl;

        public String getImgDesc() {
            return imgDesc;
        }

        public void setImgDesc(String imgDesc) {
            this.imgDesc = imgDesc;
        }

        public String getImgID() {
            return imgID;
        }

        public void setImgID(String imgID) {
            this.imgID = imgID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * The pair type for all three list fields; neither left nor right is trimmed or checked, so
     * empty strings pass through as set.
     */
    public static class ParamsContent {

        private String left;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
