/*
 * Pages collected Tiezi, news and merchant lists, and cancels any of them through one
 * cancelCollection taking an id and a type string.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICollectionNewsPresenter extends MvpPresenter<ICollectionNewsView> {
    void getCollectionTieziList(int page);
    void getCollectionNewsList(int page);
    void getCollectionMerchantList(int page);

    void cancelCollection(String id, String type);
}
