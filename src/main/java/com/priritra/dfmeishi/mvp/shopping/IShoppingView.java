/*
 * View contract that gets the whole ShoppingBean at once to fill its recycler.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的商城页面view接口
 */
public interface IShoppingView extends MvpView{
    void setRecycler(ShoppingBean shoppingBean);


}
