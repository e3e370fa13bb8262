/*
 * Models three option lists, category, main_food and style, each a list of name and id pairs under
 * one DataBean. The three item classes have identical fields but are distinct types, so a
 * List<StyleBean> cannot hold a CategoryBean. All fields are read-only text.
 */
package com.priritra.dfmeishi.bean.publish;

import java.util.List;

public class CaipuCategory {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each of the three lists may be null independently; check each before use.
         */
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
            /**
             * id is text, so compare ids with equals; == on two equal strings built separately can
             * be false.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class MainFoodBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class StyleBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
