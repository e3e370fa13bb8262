/*
 * Posts MessagePages.page(offset) to the pay-list endpoint and hands the DetailedResultBean to the
 * view; the caller advances offset for further pages, and failures show as a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DetailedResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.DetailedView;

/**
 * The user's payment records, a page of ten from the given offset.
 */
public class DetailedPresenter extends RequestPresenter<DetailedView> {

    public DetailedPresenter(DetailedView view) {
        super(view);
    }

    public void loadDetailed(int offset) {
        post(EasteatConfig.SERVERURL + "home/my/paylist", MessagePages.page(offset), DetailedResultBean.class,
                view::onDetailedResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
