/*
 * Presenter for IWendaView that takes a user id and an int product id for each request.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IWendaPresenter extends MvpPresenter<IWendaView> {
    void getWenda(String userId, int productId);
}
