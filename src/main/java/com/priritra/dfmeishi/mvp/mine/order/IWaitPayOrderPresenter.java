/*
 * Presenter for IWaitPayOrderView that covers paged loading, cancel and pay by order id, and a
 * dialog built from order id, total price and status.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IWaitPayOrderPresenter extends MvpPresenter<IWaitPayOrderView> {
    void getWaitPayOrder(int page);
    void cancelOrder(String orderId);
    void payOrder(String orderId);
    void createDialog(String orderId, double totalPrice, String orderStatus);
}
