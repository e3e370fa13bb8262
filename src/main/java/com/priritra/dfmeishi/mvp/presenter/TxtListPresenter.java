package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.TxtBookListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.dfmeishi.mvp.view.TxtListView;

/**
 * The text (reading) books: filtered by keyword and label, ten from the given offset, with the
 * labels to filter by.
 */
public class TxtListPresenter extends RequestPresenter<TxtListView> {

    public TxtListPresenter(TxtListView view) {
        super(view);
    }

    public void loadTxtList(int offset, String keyword, String label) {
        HttpParams params = SearchPages.page(keyword, offset);
        params.put("label", label == null ? "" : label);
        post(EasteatConfig.SERVERURL + "home/artist/txt_list", params, TxtBookListBean.class,
                view::onTxtBookListLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
