/*
 * Posts the request text and contact number with the token parameters to the demand endpoint; the
 * AlipayBean result goes to onDemandSubmitted.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.DemandView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Sending a search request ("what I could not find") with a contact number.
 */
public class DemandPresenter extends RequestPresenter<DemandView> {

    public DemandPresenter(DemandView view) {
        super(view);
    }

    public void submitDemand(String content, String phone) {
        HttpParams params = tokenParams();
        // Both fields are forwarded unchecked, so any check for empty input is left to the screen
        // or the server.
        params.put("content", content);
        params.put("phone", phone);
        post(EasteatConfig.SERVERURL + "home/feedback/demand", params, AlipayBean.class, view::onDemandSubmitted);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
