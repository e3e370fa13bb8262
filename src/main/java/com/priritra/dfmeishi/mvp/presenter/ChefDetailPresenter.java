/*
 * Posts a chef id with the token parameters and shows the ChefDetailsBean; failures appear as a
 * toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ChefDetailsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ChefDetailView;
import com.priritra.lib_net.model.HttpParams;

/**
 * One certified chef's profile, with the signed-in user's token so the server can tell members.
 */
public class ChefDetailPresenter extends RequestPresenter<ChefDetailView> {

    public ChefDetailPresenter(ChefDetailView view) {
        super(view);
    }

    public void getChefDetail(int chefId) {
        HttpParams params = tokenParams();
        // The int id is put as is alongside the token fields.
        params.put("id", chefId);
        post(EasteatConfig.SERVERURL + "home/chef/detail", params, ChefDetailsBean.class, view::showChefDetail);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
