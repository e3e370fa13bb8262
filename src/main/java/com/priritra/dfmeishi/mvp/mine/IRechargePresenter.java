/*
 * Payment presenter contract covering recharge, VIP and magazine orders through Alipay or WeChat.
 * Each order request has a matching callback in IRechargeView, and checkPayStauts takes a trade
 * number and an int status code.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IRechargePresenter extends MvpPresenter<IRechargeView> {

    void getAlipayInfo(String alipayRequest);


    void getWechatInfo(String weixinAppid);

    void checkPayStauts(String tradeNo,int payStatusCode);

    void gethandleWXVIP(String money, String totalfee, String spbillCreateIp);

    void getWechatInfos(String vipwechat, String money, String totalfee, String spbillCreateIp);

    /**
     * Its second parameter is named only s; the result returns through
     * IRechargeView.getHandleVIPOrder.
     */
    void gethandleVIP(String alipay, String s);

    void getAlipayInfos(String alipay, String money, String totalfee, String spbillCreateIp);

    /**
     * Magazine orders take a pay type, extras and a total fee; the results come back as
     * MagazineAliPayBean or MagazineWechatOrderResultBean.
     */
    void getMagazineAIliInfo(String paytype, String extras, String totalfee);

    void getMagazineWeachtInfo(String paytype, String extras, String totalfee);
}
