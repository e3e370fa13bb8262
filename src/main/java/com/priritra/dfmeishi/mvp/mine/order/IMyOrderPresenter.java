/*
 * Presenter bound to IMyOrderView that declares no methods beyond those of MvpPresenter.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyOrderPresenter extends MvpPresenter<IMyOrderView> {
}
