/*
 * Presenter contract for the merchant list, loaded by a population id or by a search keyword.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商家列表页presenter接口
 */
public interface IMerchantListPresenter  extends MvpPresenter<IMerchantListView>{


    void getMerchantList(String populationId);

    void getSearchMerchantList(String keyword);

    void createDialog(int which);

}
