/*
 * Asks the server for a payment order for one shop order, either an Alipay order string or a
 * WeChat pay request; both start from the token parameters and send the order id under ids.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ConfirmPaymentView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Paying for a shop order: the Alipay order string or the WeChat pay request for it.
 */
public class ConfirmPaymentPresenter extends RequestPresenter<ConfirmPaymentView> {

    public ConfirmPaymentPresenter(ConfirmPaymentView view) {
        super(view);
    }

    public void requestAlipayOrder(String orderId, String amount) {
        HttpParams params = tokenParams();
        params.put("ids", orderId);
        // Alipay takes the amount under total_amount, WeChat under total_fee; both forward the
        // caller's string unchanged, in whatever unit it is given.
        params.put("total_amount", amount);
        post(EasteatConfig.NEWMINE_PAY_ALIPPAYAA, params, MagazineAliPayBean.class, view::onAlipayOrderLoaded);
    }

    public void requestWechatOrder(String orderId, String amount) {
        HttpParams params = tokenParams();
        params.put("ids", orderId);
        params.put("total_fee", amount);
        post(EasteatConfig.NEWMINE_PAY_WECHATPAYS, params, WechatOrderResultBean.class, view::onWechatOrderLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
