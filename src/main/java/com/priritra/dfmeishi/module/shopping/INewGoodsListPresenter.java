/*
 * Presenter contract for INewGoodsListView, with getSign taking a URL and event type.
 */
package com.priritra.dfmeishi.module.shopping;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewGoodsListPresenter extends MvpPresenter<INewGoodsListView> {
    void getSign(String url, int eventType);
}
