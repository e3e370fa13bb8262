/*
 * View bound to IMyOrderPresenter that adds nothing to the MvpView contract.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.support.MvpView;

public interface IMyOrderView extends MvpView {
}
