/*
 * Fetches the library front page in one request with only the token parameters and gives the
 * DataBaseListBean to the view, or the failure message to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DataBaseListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.DataBaseView;

/**
 * The library's front page: free subjects, new subjects and the quality picks.
 */
public class DataBasePresenter extends RequestPresenter<DataBaseView> {

    public DataBasePresenter(DataBaseView view) {
        super(view);
    }

    public void getDataBaseList() {
        post(EasteatConfig.SERVERURL + "home/artist/database", tokenParams(), DataBaseListBean.class,
                view::showDataBaseList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
