/*
 * View contract for the cart that gets the cart list, the select all result, the edit result and
 * an address bean, each as its own typed bean. getAddress returns nothing and takes the
 * AddressBean in.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.EditShoppingBean;
import com.priritra.dfmeishi.bean.shoppingcar.SelectAllBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的购物车页面View接口
 */
public interface IShoppigCartView extends MvpView{


    void setCarList(ShoppingCarBean shoppingCarBean);

    void setCartOn(SelectAllBean selectAllBean);

    void editCartList(EditShoppingBean editShoppingBean);

    void getAddress(AddressBean addressBean);
}
