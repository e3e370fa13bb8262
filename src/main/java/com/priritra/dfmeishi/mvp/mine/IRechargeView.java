/*
 * Callbacks that return order data to the recharge screen. Alipay results arrive as AliResult,
 * AliPayVipBean or MagazineAliPayBean, WeChat results as WechatOrderResultBean or
 * MagazineWechatOrderResultBean, and the payment status as a trade number.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IRechargeView extends MvpView {

    void getAlipayOrderInfo(AliResult alipayRequest);

    void getWechatOrderInfo(WechatOrderResultBean weixinAppid);

    /**
     * Receives only the trade number string, not the status code given to checkPayStauts.
     */
    void  getPayStatusResult(String tradeNo);

    void getHandleWXVIPOrder(WechatOrderResultBean wechatOrderResultBean);

    /**
     * Receives a String instead of an order bean.
     */
    void getWechatResult(String wechatvip);

    void getMagaziineAliOrder(MagazineAliPayBean info0bean);

    void getMagaziineWechatOrder(MagazineWechatOrderResultBean weChatBean);

    void getHandleVIPOrder(AliPayVipBean alipayRequest);
}
