/*
 * Presenter contract for choosing an address, which lists the addresses for a user id.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的选择地址页面presenter 接口
 */
public interface IChooseAddressPresenter extends MvpPresenter<IChooseAddressView>{
    void getAddressList(String uid);//获取地址列表
}
