/*
 * Presenter contract for the goods list with filter and sort popups. getGoodsList has a form that
 * takes only a category and a form that adds a sort and a price range.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商品列表Presenter接口
 */
public interface IGoodsListPresenter extends MvpPresenter<IGoodsListView>{
    void createPopupWindow();//创建popupwindow
    void createSortPopupWindow(GoodsClassify sorts);

    void getGoodsList(String catId);

    void getGoodsList(String catId, String sort, String price_min, String price_max);

    void getCategory();
}
