/*
 * Presenter for IOrderDetailView whose four methods all take an order id to load, cancel, pay or
 * confirm receipt.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IOrderDetailPresenter extends MvpPresenter<IOrderDetailView> {
    void getOrderInfo(String orderId);
    void cancelOrder(String orderId);
    void payOrder(String orderId);
    void confirmReceive(String orderId);
}
