/*
 * Declares the presenter calls behind the membership page: loading member info, creating Alipay
 * and WeChat orders, and checking a payment's status.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IVIPXinXiPresenter extends MvpPresenter<IVIPXinXiView> {
    void setvipxinxi(String token);
    //创建支付宝订单
    void gethandleVIP(String userId, String amount);

    void gethandleWXVIP(String user_id, String amount, String vipamout);
    //查询支付状态
    void checkPayStauts(String pay_no,int clientType);

}
