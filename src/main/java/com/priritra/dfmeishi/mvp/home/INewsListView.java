/*
 * View for the news list, receiving news items for the list and news adverts for a pager.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.bean.home.NewsAdvert;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

public interface INewsListView extends MvpView {
    void setNewsListView(List<News> newsList);

    void setAdvertViewPager(List<NewsAdvert> advertList);
}
