package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.GoodsListBean;

/**
 * What GoodsListPresenter hands back to its screen, SearchShoppingActivity.
 */
public interface GoodsListView extends BaseView {

    void showGoods(GoodsListBean goodsListBean);

    void showMessage(String message);
}
