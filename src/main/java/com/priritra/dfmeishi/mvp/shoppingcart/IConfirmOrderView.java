/*
 * View contract that gets one bean per step: CreateOrder for the created order, AddressBean for
 * the receiving address, and PayOrder for the payment status.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.bean.order.CreateOrder;
import com.priritra.dfmeishi.bean.order.PayOrder;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的确认订单页面view接口
 */
public interface IConfirmOrderView extends MvpView{
    void setOrderResult(CreateOrder orderBeen);

    void setReceiveAddress(AddressBean receiveAddres);

    void showOrderDetail(PayOrder payOrder);//显示支付状态
}
