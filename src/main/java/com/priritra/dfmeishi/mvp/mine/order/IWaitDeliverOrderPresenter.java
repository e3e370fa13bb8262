/*
 * Presenter for IWaitDeliverOrderView with a single call that loads by page.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IWaitDeliverOrderPresenter extends MvpPresenter<IWaitDeliverOrderView> {
    void getWaitDeliverOrder(int page);
}
