/*
 * Read-only reply whose data holds two lists, banner_list of NewsAdvert and news_list of News;
 * each list is null when its key is absent.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class NewsListResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NewsAdvert> banner_list;
        private List<News> news_list;

        public List<NewsAdvert> getBanner_list() {
            return banner_list;
        }

        public List<News> getNews_list() {
            return news_list;
        }
    }
}
