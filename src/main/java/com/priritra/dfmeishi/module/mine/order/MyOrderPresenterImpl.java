/*
 * Presenter for MyOrderActivity that adds nothing to MvpBasePresenter; the activity creates it in
 * createPresenter.
 */
package com.priritra.dfmeishi.module.mine.order;

import com.priritra.dfmeishi.mvp.mine.order.IMyOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IMyOrderView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class MyOrderPresenterImpl extends MvpBasePresenter<IMyOrderView> implements IMyOrderPresenter {
}
