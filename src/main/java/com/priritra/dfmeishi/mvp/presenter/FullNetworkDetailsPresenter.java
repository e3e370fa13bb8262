/*
 * Posts only the recipe id, without token parameters, to the network detail endpoint and shows the
 * WholenetworkDetailBean; failures become toasts.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.WholenetworkDetailBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.FullNetworkDetailsView;
import com.priritra.lib_net.model.HttpParams;

/**
 * A recipe found by the whole-network search: name, picture, materials and steps.
 */
public class FullNetworkDetailsPresenter extends RequestPresenter<FullNetworkDetailsView> {

    public FullNetworkDetailsPresenter(FullNetworkDetailsView view) {
        super(view);
    }

    public void getNewsDetail(String id) {
        post(EasteatConfig.SERVERURL + "home/search/network_detail", new HttpParams("id", id),
                WholenetworkDetailBean.class, view::showDetail);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
