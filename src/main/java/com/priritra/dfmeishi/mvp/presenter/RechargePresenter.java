package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.RechargeView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Topping up red beans: the server makes the Alipay order string or the WeChat pay request for
 * the amount; the screen hands it to the payment app.
 */
public class RechargePresenter extends RequestPresenter<RechargeView> {

    public RechargePresenter(RechargeView view) {
        super(view);
    }

    public void payWithAlipay(String amount) {
        HttpParams params = tokenParams();
        params.put("total_amount", amount);
        post(EasteatConfig.MINE_PAY_ALIPPAY, params, MagazineAliPayBean.class, view::showAliPayOrder);
    }

    public void payWithWechat(String amount) {
        HttpParams params = tokenParams();
        params.put("total_fee", amount);
        post(EasteatConfig.MINE_PAY_WECHATPAY, params, MagazineWechatOrderResultBean.class, view::showWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
