package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.PopularBean;

/**
 * What SearchPresenter hands back to its screen, SearchActivity.
 */
public interface SearchPageView extends BaseView {

    void onError(String error);

    void showPopularSearch(PopularBean bean);

    void reloadData();
}
