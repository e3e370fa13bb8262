/*
 * Reads the user's membership and the cards for sale, then orders a card by Alipay or WeChat. Both
 * payment calls send the same cardParams (token plus type and coupon_id) and differ only in
 * address, result bean and callback. Failures go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.VipPriceBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.OpenMembershipView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Membership: the user's membership and the cards on sale, and paying for a card.
 */
public class OpenMembershipPresenter extends RequestPresenter<OpenMembershipView> {

    public OpenMembershipPresenter(OpenMembershipView view) {
        super(view);
    }

    public void requestVipPrice() {
        post(EasteatConfig.VIP_XINXI, tokenParams(), VipPriceBean.class, view::onVipPriceResult);
    }

    /**
     * type: the card; couponId: the coupon used ("" for none).
     */
    public void requestAliPayOrder(String type, String couponId) {
        post(EasteatConfig.MINE_VIPPAY_ALIPPAY, cardParams(type, couponId), MagazineAliPayBean.class,
                view::onAliPayOrderResult);
    }

    public void requestWechatOrder(String type, String couponId) {
        post(EasteatConfig.HANDLEWXPAY, cardParams(type, couponId), WechatOrderResultBean.class,
                view::onWechatOrderResult);
    }

    /**
     * couponId is passed through as given, so the caller must send "" when no coupon is chosen.
     * Unlike MenuListPresenter, this method does not turn null into "".
     */
    private static HttpParams cardParams(String type, String couponId) {
        HttpParams params = tokenParams();
        params.put("type", type);
        params.put("coupon_id", couponId);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
