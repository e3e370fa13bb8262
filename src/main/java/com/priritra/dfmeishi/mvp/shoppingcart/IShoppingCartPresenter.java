/*
 * Presenter contract for the cart: list goods and select all by user id, and edit a cart line by
 * cart id, goods id and type.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的购物车页面presenter接口
 */
public interface IShoppingCartPresenter extends MvpPresenter<IShoppigCartView>{

    void getGoodsList( String uid);//购物车列表

    void selectAll(String uid);//全选

    void editGoodsCart(String cartId, String goodsId, String type);

    void getAddress();//获取地址列表
}
