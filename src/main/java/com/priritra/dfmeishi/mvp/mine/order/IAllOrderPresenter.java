/*
 * Presenter for IAllOrderView that covers paged loading, cancel and pay by order id, and a dialog
 * that opens with price, freight and status and is closed by its own call.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IAllOrderPresenter extends MvpPresenter<IAllOrderView> {
    void getMyOrders(int page);
    void cancelOrder(String orderId);
    void payOrder(String orderId);
    void createDialog(double totalPrice, String orderId, double freight, String orderStatus);
    void closeDialog();
}
