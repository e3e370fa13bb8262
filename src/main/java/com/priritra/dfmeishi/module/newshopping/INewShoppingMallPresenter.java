/*
 * Contract for the shopping-mall presenter: `getData` loads the home lists, and `getBanner` loads
 * one banner.
 */
package com.priritra.dfmeishi.module.newshopping;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewShoppingMallPresenter extends MvpPresenter<INewShoppingMallView> {

    void getData();

    void getBanner();
}
