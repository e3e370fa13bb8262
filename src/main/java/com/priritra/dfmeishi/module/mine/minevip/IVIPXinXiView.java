/*
 * Declares the callbacks the membership presenter delivers to its page: member info, created
 * Alipay and WeChat orders, the WeChat payment result and the status check result.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VIPXinXiBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IVIPXinXiView extends MvpView {
    void setvipxinxiData(VIPXinXiBean data);
    //支付宝创建订单结果
    void getHandleVIPOrder(AliPayVipBean aliPayVipBean);
    //创建微信订单结果
    void getHandleWXVIPOrder(WechatOrderResultBean orderBean);

    void getWechatResult(String status);
    void getPayStatusResult(String status);
}
