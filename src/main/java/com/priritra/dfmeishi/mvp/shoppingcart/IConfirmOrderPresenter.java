/*
 * Presenter contract for order confirmation: load addresses, create an order with or without a
 * remark, and pay by order id.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的确认订单页面的presenter接口
 */
public interface IConfirmOrderPresenter  extends MvpPresenter<IConfirmOrderView>{
    void getLocationList();

    void createOrder(String cartId, String addressId);

    void createOrder(String cartId, String addressId, String remark);

    void payOrder(String orderId);
}
