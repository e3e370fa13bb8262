/*
 * View for IAllOrderPresenter that receives MyOrder data for its list and can be asked to refresh.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.support.MvpView;

public interface IAllOrderView extends MvpView {
    void setRecycler(MyOrder myOrder);
    void refreshList();
}
