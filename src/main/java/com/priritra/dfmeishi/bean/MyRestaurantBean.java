/*
 * Holds the parsed list of the user's catering-circle posts. Unlike the flat lists, the array sits
 * one level down, so it is reached with getData().getPost().
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The catering-circle posts the user published (data.post).
 */
public class MyRestaurantBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If the reply lacks data or post, a link in that chain is null.
         */
        private List<PostBean> post;

        public List<PostBean> getPost() {
            return post;
        }

        public static class PostBean {
            private String id;
            private String title;
            private String detail;
            /**
             * create_time is kept as the text the reply sends.
             */
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
