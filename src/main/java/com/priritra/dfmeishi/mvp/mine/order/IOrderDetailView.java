/*
 * View for IOrderDetailPresenter that receives a DetailOrder and can be asked to finish itself or
 * to refresh its data.
 */
package com.priritra.dfmeishi.mvp.mine.order;

import com.priritra.dfmeishi.bean.order.DetailOrder;
import com.priritra.dfmeishi.support.MvpView;

public interface IOrderDetailView extends MvpView {
    void setOrderInfo(DetailOrder detailOrder);

    void finishSelf();

    void refreshData();
}
