/*
 * Describes one detailed record as mutable objects. The wrapper holds code, msg and a single
 * DataBean rather than a list, and that DataBean fans out into lists of ImagesBean, FoodBean,
 * StepsBean, CookbookListBean and DataAdsBean entries plus one CreateUserBean. Every field is
 * public with a getter and setter that only read or assign it, so nothing is validated, derived or
 * copied. Values a caller may want to compute with, such as prices and view counts, are Strings.
 * Flags and counters such as collect_number are ints that read 0 when unset.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Unlike the list-shaped wrappers, data here is one object, so a missing payload shows up as data
 * being null rather than as an empty list.
 */
public class CookDetailBean {

    public int code;
    public String msg;
    /**
     * Null until assigned. A reader must check it before reaching any DataBean field, or the first
     * dereference throws a NullPointerException.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload mixes scalar fields with seven nested references (data_ads, images, food, steps,
     * cookbook_list, goods_list and create_user), and each of those is null until assigned.
     */
    public static class DataBean {

        /**
         * The id is a String, so equality checks against other ids need equals rather than ==.
         */
        public String id;
        public String name;
        public String video;
        public String detail;
        /**
         * view_number is a String while discuss_num, collect_number and like_number are ints, so
         * only the latter can be compared or incremented without parsing.
         */
        public String view_number;
        public String status;
        public String restaurant_name;
        public String restaurant_address;
        /**
         * These int flags start at 0 when never assigned, so a caller cannot tell an absent value
         * from an explicit 0; this class fixes no meaning for any other value.
         */
        public int user_vip;
        public int ismonthuser;
        public int istiyanuser;
        public String main_food_name;
        public String main_food_type;
        /**
         * All four price fields here (actual_price, mem_price, price and real_price) are Strings,
         * and none is derived from another inside this class. Any arithmetic or comparison between
         * them needs parsing, and the caller must handle a null or non-numeric value.
         */
        public String actual_price;
        public String mem_price;
        public String price;
        /**
         * content_key, style_id and category_id are plain Strings. None is validated or
         * cross-checked against the nested cookbook_list entries, which carry their own style_id
         * and category_id.
         */
        public String content_key;
        public String style_id;
        public String category_id;
        public String background;
        /**
         * update_time and create_time are Strings with no parsing, so ordering records by them
         * compares text.
         */
        public String update_time;
        public String create_time;
        public int discuss_num;
        /**
         * is_display and is_log are ints too, and this class never acts on them, so showing or
         * hiding the record depends on callers.
         */
        public int is_display;
        public int is_log;
        public String real_price;
        public int collect_number;
        public int like_number;
        public int istiyanmenu;
        /**
         * The user_*_status ints are separate from the counts above them: setting user_like_status
         * does not touch like_number, so a caller that toggles one must update the other itself to
         * keep them consistent.
         */
        public int user_buy_status;
        public int user_collect_status;
        public int user_like_status;
        /**
         * This comment is a single String on the record, separate from discuss_num; setting one
         * leaves the other unchanged.
         */
        public String comment;
        /**
         * special_subject and subject_url are set independently, so either can be present without
         * the other.
         */
        public String special_subject;
        public String subject_url;
        /**
         * pass_time is a String, and nothing here compares it with create_time or update_time.
         */
        public String pass_time;
        /**
         * Typed with DataAdsBean, which is declared as a nested class of the outer CookDetailBean,
         * not of DataBean; the bare name resolves because DataBean is itself nested in that outer
         * class.
         */
        public List<DataAdsBean> data_ads;
        public String cookidenty;
        /**
         * images, food, steps and cookbook_list each hold a distinct nested type declared below,
         * and their setters store the passed list by reference.
         */
        public List<ImagesBean> images;
        public List<FoodBean> food;
        public List<StepsBean> steps;
        public List<CookbookListBean> cookbook_list;
        /**
         * List<?> gives its elements no declared type, so any reader must cast each element, and
         * the setter accepts a list of anything.
         */
        public List<?> goods_list;
        public CreateUserBean create_user;//用户信息


        public String getPass_time() {
            return pass_time;
        }

        public void setPass_time(String pass_time) {
            this.pass_time = pass_time;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getDiscuss_num() {
            return discuss_num;
        }

        public void setDiscuss_num(int discuss_num) {
            this.discuss_num = discuss_num;
        }

        public String getRestaurant_name() {
            return restaurant_name;
        }

        public void setRestaurant_name(String restaurant_name) {
            this.restaurant_name = restaurant_name;
        }

        public int getIstiyanmenu() {
            return istiyanmenu;
        }

        public void setIstiyanmenu(int istiyanmenu) {
            this.istiyanmenu = istiyanmenu;
        }

        public int getCollect_number() {
            return collect_number;
        }

        public void setCollect_number(int collect_number) {
            this.collect_number = collect_number;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }

        public int getUser_buy_status() {
            return user_buy_status;
        }

        public void setUser_buy_status(int user_buy_status) {
            this.user_buy_status = user_buy_status;
        }

        public int getUser_collect_status() {
            return user_collect_status;
        }

        public void setUser_collect_status(int user_collect_status) {
            this.user_collect_status = user_collect_status;
        }

        public int getUser_like_status() {
            return user_like_status;
        }

        public void setUser_like_status(int user_like_status) {
            this.user_like_status = user_like_status;
        }

        public String getCookidenty() {
            return cookidenty;
        }

        public void setCookidenty(String cookidenty) {
            this.cookidenty = cookidenty;
        }

        /**
         * Returns the stored list reference itself, so callers that add or remove entries change
         * this bean's state; the same holds for every list getter below.
         */
        public List<DataAdsBean> getData_ads() {
            return data_ads;
        }

        public void setData_ads(List<DataAdsBean> data_ads) {
            this.data_ads = data_ads;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVideo() {
            return video;
        }

        public String getDetail() {
            return detail;
        }

        public String getView_number() {
            return view_number;
        }

        public String getStatus() {
            return status;
        }

        public String getRestaurant_address() {
            return restaurant_address;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public int getIsmonthuser() {
            return ismonthuser;
        }

        public int getIstiyanuser() {
            return istiyanuser;
        }

        public String getMain_food_name() {
            return main_food_name;
        }

        public String getMain_food_type() {
            return main_food_type;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getMem_price() {
            return mem_price;
        }

        public String getPrice() {
            return price;
        }

        public String getContent_key() {
            return content_key;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getBackground() {
            return background;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_display() {
            return is_display;
        }

        public int getIs_log() {
            return is_log;
        }

        public String getSpecial_subject() {
            return special_subject;
        }

        public String getSubject_url() {
            return subject_url;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<FoodBean> getFood() {
            return food;
        }

        public List<StepsBean> getSteps() {
            return steps;
        }

        public List<CookbookListBean> getCookbook_list() {
            return cookbook_list;
        }

        /**
         * Hands back the wildcard list unchanged, and elements read from it come out as Object.
         */
        public List<?> getGoods_list() {
            return goods_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setView_number(String view_number) {
            this.view_number = view_number;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setRestaurant_address(String restaurant_address) {
            this.restaurant_address = restaurant_address;
        }

        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        public void setIsmonthuser(int ismonthuser) {
            this.ismonthuser = ismonthuser;
        }

        public void setIstiyanuser(int istiyanuser) {
            this.istiyanuser = istiyanuser;
        }

        public void setMain_food_name(String main_food_name) {
            this.main_food_name = main_food_name;
        }

        public void setMain_food_type(String main_food_type) {
            this.main_food_type = main_food_type;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setMem_price(String mem_price) {
            this.mem_price = mem_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setContent_key(String content_key) {
            this.content_key = content_key;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_display(int is_display) {
            this.is_display = is_display;
        }

        public void setIs_log(int is_log) {
            this.is_log = is_log;
        }

        public void setSpecial_subject(String special_subject) {
            this.special_subject = special_subject;
        }

        public void setSubject_url(String subject_url) {
            this.subject_url = subject_url;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setFood(List<FoodBean> food) {
            this.food = food;
        }

        public void setSteps(List<StepsBean> steps) {
            this.steps = steps;
        }

        public void setCookbook_list(List<CookbookListBean> cookbook_list) {
            this.cookbook_list = cookbook_list;
        }

        /**
         * Accepts a list of any element type, so nothing here stops unrelated types from being
         * mixed in the same bean.
         */
        public void setGoods_list(List<?> goods_list) {
            this.goods_list = goods_list;
        }


        /**
         * Returns the CreateUserBean reference, or null when none was set.
         */
        public CreateUserBean getCreate_user() {
            return create_user;
        }

        public void setCreate_user(CreateUserBean create_user) {
            this.create_user = create_user;
        }




        /**
         * One image entry. is_main and order_no are Strings, not a boolean or an int, so picking
         * the main image or sorting means comparing text: as text "10" sorts before "2", and a
         * main flag must match whatever exact string the setter stored.
         */
        public static class ImagesBean {

            public String image_id;
            public String image;
            public String is_main;
            public String order_no;
            public String status;

            public String getImage_id() {
                return image_id;
            }

            public String getImage() {
                return image;
            }

            public String getIs_main() {
                return is_main;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getStatus() {
                return status;
            }


            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_main(String is_main) {
                this.is_main = is_main;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setStatus(String status) {
                this.status = status;
            }


        }

        /**
         * One entry of the food list. It carries cookbook_id, which nothing here checks against
         * the parent's id, and del_flag and status are Strings that this class never filters on,
         * so flagged rows stay in the list unless a caller skips them.
         */
        public static class FoodBean {

            public String id;
            public String cookbook_id;
            public String food_name;
            public String label;
            /**
             * food_amount is free text, so it is not summed or scaled anywhere in this class.
             */
            public String food_amount;
            public String del_flag;
            public String status;
            public String create_time;

            public String getId() {
                return id;
            }

            public String getCookbook_id() {
                return cookbook_id;
            }

            public String getFood_name() {
                return food_name;
            }

            public String getLabel() {
                return label;
            }

            public String getFood_amount() {
                return food_amount;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCookbook_id(String cookbook_id) {
                this.cookbook_id = cookbook_id;
            }

            public void setFood_name(String food_name) {
                this.food_name = food_name;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setFood_amount(String food_amount) {
                this.food_amount = food_amount;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * One step entry whose step is an int. The steps list keeps whatever order the setter's
         * list had, and nothing sorts by step or checks for gaps or duplicate numbers, so a list
         * with steps 1, 3, 3 is stored as given.
         */
        public static class StepsBean {

            public int step;
            public String image;
            public String comment;
            public String status;

            public int getStep() {
                return step;
            }

            public String getImage() {
                return image;
            }

            public String getComment() {
                return comment;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Accepts any int, including 0 or negatives; no range is enforced.
             */
            public void setStep(int step) {
                this.step = step;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * One related entry in cookbook_list, with its own id, prices and view_number, all
         * Strings. Unlike DataBean it has no nested lists, so each entry is flat.
         */
        public static class CookbookListBean {

            public String id;
            public String name;
            public String video_id;
            public String image;
            /**
             * video_time is a String as well, so durations cannot be added together without
             * parsing.
             */
            public String video_time;
            public String style_id;
            public String category_id;
            public String main_food_type;
            public String recommand;
            public String comment;
            public String view_number;

            public String background;
            public String actual_price;
            /**
             * price and actual_price look like the parent's String prices but are stored
             * separately, so changing the parent's price does not update matching cookbook_list
             * entries.
             */
            public String price;
            public String status;
            public String update_time;
            public String create_time;
            /**
             * create_user_id is a bare String, whereas DataBean exposes a CreateUserBean object
             * through create_user; nothing here ties the two together.
             */
            public String create_user_id;


            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getImage() {
                return image;
            }

            public String getVideo_time() {
                return video_time;
            }

            public String getStyle_id() {
                return style_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getMain_food_type() {
                return main_food_type;
            }

            public String getRecommand() {
                return recommand;
            }

            public String getComment() {
                return comment;
            }

            public String getView_number() {
                return view_number;
            }


            public String getBackground() {
                return background;
            }

            public String getActual_price() {
                return actual_price;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreate_user_id() {
                return create_user_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }

            public void setStyle_id(String style_id) {
                this.style_id = style_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setMain_food_type(String main_food_type) {
                this.main_food_type = main_food_type;
            }

            public void setRecommand(String recommand) {
                this.recommand = recommand;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setView_number(String view_number) {
                this.view_number = view_number;
            }


            public void setBackground(String background) {
                this.background = background;
            }

            public void setActual_price(String actual_price) {
                this.actual_price = actual_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreate_user_id(String create_user_id) {
                this.create_user_id = create_user_id;
            }
        }

        /**
         * A small value holder reached through DataBean.create_user. When create_user is null,
         * none of these fields exist, so a caller must check the reference before reading
         * avatar_image, id or username.
         */
        public static class CreateUserBean {
            public String avatar_image;
            public String id;
            public String username;

            public String getAvatar_image() {
                return avatar_image;
            }

            public void setAvatar_image(String avatar_image) {
                this.avatar_image = avatar_image;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUsername() {
                // The field is username, while the other beans use user_name, so code shared
                // between them can't read both through one name.
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

    }

    /**
     * Declared directly inside CookDetailBean, beside DataBean rather than within it, so code
     * outside this class refers to it as CookDetailBean.DataAdsBean, not
     * CookDetailBean.DataBean.DataAdsBean. Within this class it is referenced only by
     * DataBean.data_ads.
     */
    public static class DataAdsBean {

        public String id;
        public String image;
        public String title;
        /**
         * link, type and type_id are independent Strings, and nothing here checks that a link or
         * type_id is present for a given type.
         */
        public String link;
        public String type;
        public String type_id;
        /**
         * is_main and order_no are Strings here too, so they sort and compare as text unless
         * parsed.
         */
        public String is_main;
        public String order_no;
        public String status;
        public String label;
        public String wx_id;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getIs_main() {
            return is_main;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getLabel() {
            return label;
        }

        public String getWx_id() {
            return wx_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setWx_id(String wx_id) {
            this.wx_id = wx_id;
        }
    }
}
