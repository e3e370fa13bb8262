/*
 * View contract that both gives widgets to the presenter (a cover View, a ViewFlipper and a sort
 * View) and gets updates for category, sort, goods list and an int state.
 */
package com.priritra.dfmeishi.mvp.shopping;

import android.view.View;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的商品列表view接口
 */
public interface IGoodsListView extends MvpView{
    View getCoverView();

    ViewFlipper getVF();

    View getSortView();

    void setGoodsClassify(GoodsClassify goodsClassify);

    void setSort(String sort);

    void setRecyclerview(GoodsList goodsList);

    void setCurrentState(int current);
}
