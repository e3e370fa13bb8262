/*
 * View for the Chushi home tab, filled with post beans, a mingren list, an ad pager and a choise
 * bean.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.mvp.PageEnterStateView;
import com.priritra.dfmeishi.mvp.home.adapter.DataError;
import com.priritra.dfmeishi.mvp.home.adapter.GroupItem;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also follows the page-entry state model, so the tab can show loading, error, empty or content.
 * Content arrives as a list of grouped items and errors arrive as DataError, matching the manager
 * tab view.
 */
public interface IHomeChushiView extends MvpView, PageEnterStateView<List<GroupItem>, DataError> {
    void inieBean(ArrayList<Bean> list);

    void initMingrenList(ArrayList<UserBean> list);

    void initAdPager(ArrayList<HomeAdBean> list);

    void choiseBean(ChoiseSFBean bean);
}
