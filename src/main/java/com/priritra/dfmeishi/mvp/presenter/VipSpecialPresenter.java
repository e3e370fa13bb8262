package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.VipSpecialRecommendBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.VipSpecialView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The VIP area: its banner and the member recipe columns of one kind (type 0 cooking skills,
 * 1 management), loaded whenever the screen picks the kind.
 */
public class VipSpecialPresenter extends RequestPresenter<VipSpecialView> {

    public VipSpecialPresenter(VipSpecialView view) {
        super(view);
    }

    public void setType(int type) {
        HttpParams params = tokenParams();
        params.put("type", type);
        post(EasteatConfig.VIP_CLASS_LIST, params, VipSpecialRecommendBean.class, view::onVipSpecialDataLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
