/*
 * Callbacks for payment confirmation: the WeChat and Alipay order payloads, each in its own bean,
 * and showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What ConfirmPaymentPresenter hands back to its screen, ConfirmPaymentActivity.
 */
public interface ConfirmPaymentView extends BaseView {

    void showMessage(String msg);

    void onWechatOrderLoaded(WechatOrderResultBean data);

    void onAlipayOrderLoaded(MagazineAliPayBean data);
}
