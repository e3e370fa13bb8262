/*
 * View for the manager home tab, filled section by section: an ad pager, mingren users, news,
 * jueji and youxue post lists, one DMZT topic and an anli pager.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.bean.home.TieziBean;
import com.priritra.dfmeishi.bean.home.ZhuangtiBean;
import com.priritra.dfmeishi.mvp.PageEnterStateView;
import com.priritra.dfmeishi.mvp.home.adapter.DataError;
import com.priritra.dfmeishi.mvp.home.adapter.GroupItem;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the page-entry load states, like the Chushi tab view, with a list of grouped items as
 * content and DataError as the error type.
 */
public interface IHomeManagerView extends MvpView, PageEnterStateView<List<GroupItem>, DataError> {
    void initAdPager(ArrayList<HomeAdBean> list);

    void initMingren(ArrayList<UserBean> list);

    void initNewsList(ArrayList<NewsBean> list);

    void initJuejiList(ArrayList<TieziBean> list);

    /**
     * Lets the presenter ask the view to unregister its tiezi adapter from the event bus.
     */
    void unregistTieziAdapterEventBus();

    void initDMZt(ZhuangtiBean DMZT);

    void initYouxueList(ArrayList<TieziBean> list);

    void initAnliPager(ArrayList<AnliBean> list);
}
