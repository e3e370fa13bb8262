/*
 * Holds the parsed recipe filter options: a code and three lists under data, one for each kind of
 * filter, each entry an id paired with a display name.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The recipe filters: categories, cuisines (style) and main ingredients, each an id and a name.
 */
public class MenuTypeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is parsed on its own; a missing key leaves only that list null.
         */
        private List<CategoryBean> category;
        private List<StyleBean> style;
        private List<MainFoodBean> main_food;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public List<MainFoodBean> getMain_food() {
            return main_food;
        }

        /**
         * CategoryBean, StyleBean and MainFoodBean share the same id and name fields yet are
         * distinct types, so an adapter shared by all three filters needs separate handling or a
         * conversion.
         */
        public static class CategoryBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class StyleBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class MainFoodBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
