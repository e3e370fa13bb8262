/*
 * Callbacks for an order's details screen: the details, the result of a cancel request, and toast
 * text, each through its own method.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.OrderDetailsBean;

/**
 * What OrderDetailsPresenter hands back to its screen, OrderDetailsActivity.
 */
public interface OrderDetailsView extends BaseView {

    void showToast(String msg);

    void showOrderDetails(OrderDetailsBean orderDetailsBean);

    void showCancelResult(AlipayBean alipayBean);
}
