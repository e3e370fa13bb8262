/*
 * Presenter for IWaitReceiveOrderView that loads by page and confirms receipt of one order by its
 * id.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IWaitReceiveOrderPresenter extends MvpPresenter<IWaitReceiveOrderView> {
    void getWaitReceiveOrder(int page);
    void confirmReceive(String orderId);
}
