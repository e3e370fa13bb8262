/*
 * Shape of a category reply in which only the nested DataBean carries state: three lists,
 * category, main_food and style, whose entry types each hold just a name. The outer class declares
 * no field, so the lists are reached only through a DataBean instance. Each entry type is a
 * separate class, so a list of one cannot be assigned to another.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class NewCookBookCategoryBean {

    public static class DataBean {

        private List<CategoryBean> category;
        private List<MainFoodBean> main_food;
        private List<StyleBean> style;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<MainFoodBean> getMain_food() {
            return main_food;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public static class CategoryBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class MainFoodBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class StyleBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
