/*
 * Holds one page of articles under data.news_list. Each entry carries a title, detail, creation
 * time, image and the article's address, all as strings that are returned unchanged.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of WeChat articles (data.news_list).
 */
public class WXArticleListBean {
    /**
     * This stays null until filled, so callers check it before asking for news_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing list (null) and an empty page are different cases, so callers test for both
         * before iterating.
         */
        private List<NewsListBean> news_list;

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        public static class NewsListBean {
            private String title;
            private String detail;
            // unix time in seconds
            private String create_time;
            private String image;
            // address of the article page
            private String links;

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImage() {
                return image;
            }

            public String getLinks() {
                return links;
            }
        }
    }
}
