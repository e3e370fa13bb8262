/*
 * Groups three CookbookCategoryBean lists, category, main_food and style, beside a status code and
 * a message.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class CookbookCategory {

    public int code;
    public String msg;
    public CookbookCategoryData data;

    /**
     * A non-static inner class, so creating one directly needs an enclosing CookbookCategory
     * instance; selectType starts at 2 on every new instance.
     */
    public class CookbookCategoryData implements Serializable{
        public List<CookbookCategoryBean> category;
        public List<CookbookCategoryBean> main_food;
        public List<CookbookCategoryBean> style;

        public int selectType = 2;

    }

    public class CookbookCategoryBean implements Serializable{

        public String id;
        public String name;
        public String parent_id;
        public String status;
        public String label;
        public String level;
        public boolean isSelected;
    }
}
