/*
 * Callbacks for buying a membership: the VIP price and an Alipay or WeChat order result, each with
 * its own bean type and method, plus message text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.VipPriceBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What OpenMembershipPresenter hands back to its screen, OpenMembershipActivity.
 */
public interface OpenMembershipView extends BaseView {

    void onVipPriceResult(VipPriceBean bean);

    void onAliPayOrderResult(MagazineAliPayBean bean);

    void showMessage(String msg);

    void onWechatOrderResult(WechatOrderResultBean bean);
}
