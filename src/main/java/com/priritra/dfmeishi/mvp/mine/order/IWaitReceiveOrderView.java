/*
 * View for IWaitReceiveOrderPresenter whose only callback takes MyOrder data for its list.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.support.MvpView;

public interface IWaitReceiveOrderView extends MvpView {
    void setRecycler(MyOrder myOrder);
}
