/*
 * Holds a status code, a message and a list of CookbookBean entries whose fields are all strings,
 * including both a price and an actual_price, with no parsing or checks.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class Cookbook implements Serializable {

    public int code;
    public String msg;
    public List<CookbookBean> data;

    public static class CookbookBean implements Serializable{

        public String id;
        public String create_time;
        public String category_id;
        public String style_id;
        public String main_food_type;
        public String actual_price;
        public String price;
        public String name;
        public String comment;
        public String image;
        public String background;
        public String video_id;
    }
}
