/*
 * Presenter contract bound to IWendaDaoshiView, with a void getUserInfo call and an int-returning
 * query.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IWendaDaoshiPresenter extends MvpPresenter<IWendaDaoshiView> {
    void getUserInfo();
    int getUserMaster();
}
