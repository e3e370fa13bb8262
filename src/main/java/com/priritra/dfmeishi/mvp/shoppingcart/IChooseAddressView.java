/*
 * View contract that gets the whole AddressBean to fill its address recycler.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的选择地址页面view接口
 */
public interface IChooseAddressView extends MvpView{
    void setRecycler(AddressBean chooseAddressBean);
}
