/*
 * Presenter contract for merchant detail: load details and goods, load goods categories, and set
 * collecting on or off with a boolean.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商家详情页面presenter接口
 */
public interface IMerchantDetailPresenter extends MvpPresenter<IMerchantDetailView>{


    void getMerchantDetail(String maijaId, String uid, String cat_id, String sorts, String keyword, String page, String pageSize);

    void getMerchantGooodsCategory();

    void collect(String maijaId, String uid, boolean collect);
}
