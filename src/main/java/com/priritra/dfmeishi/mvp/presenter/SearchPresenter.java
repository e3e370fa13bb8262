package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.PopularBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SearchPageView;

/**
 * The search screens: the popular keywords for the search page (SearchPageView). The whole-network
 * result screen keeps the presenter without asking it anything; its tabs load their own lists.
 */
public class SearchPresenter extends RequestPresenter<BaseView> {

    public SearchPresenter(BaseView view) {
        super(view);
    }

    public void loadPopularSearch() {
        post(EasteatConfig.SERVERURL + "home/search/popular", null, PopularBean.class,
                bean -> ((SearchPageView) view).showPopularSearch(bean));
    }

    @Override
    protected void onFailure(String msg) {
        if (view instanceof SearchPageView) {
            ((SearchPageView) view).onError(msg);
        }
    }
}
