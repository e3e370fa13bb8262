/*
 * Callbacks for a recharge: an Alipay or a WeChat order arrives as its own bean type through its
 * own method, and message text goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;

/**
 * What RechargePresenter hands back to its screen, RechargeRedActivity.
 */
public interface RechargeView extends BaseView {

    void showMessage(String msg);

    void showAliPayOrder(MagazineAliPayBean info);

    void showWechatOrder(MagazineWechatOrderResultBean info);
}
