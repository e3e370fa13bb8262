/*
 * Presenter contract with one call that loads mall data for a type string.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商城页面presenter接口
 */
public interface IShoppingPresenter extends MvpPresenter<IShoppingView>{
    void getMallBean(String type);
}
