/*
 * Shows one shop order and can cancel it. Both calls send orderParams, which is the token plus the
 * order id, and report to showOrderDetails or showCancelResult. Failures become a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.OrderDetailsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.OrderDetailsView;
import com.priritra.lib_net.model.HttpParams;

/**
 * One shop order: its details, and cancelling it.
 */
public class OrderDetailsPresenter extends RequestPresenter<OrderDetailsView> {

    public OrderDetailsPresenter(OrderDetailsView view) {
        super(view);
    }

    public void loadOrderDetails(String orderId) {
        post(EasteatConfig.ORDER_DETAIL, orderParams(orderId), OrderDetailsBean.class, view::showOrderDetails);
    }

    public void cancelOrder(String orderId) {
        post(EasteatConfig.CANCEL_ORDER, orderParams(orderId), AlipayBean.class, view::showCancelResult);
    }

    /**
     * Because this is static and package-visible, other presenters in this package can build the
     * same id parameters.
     */
    static HttpParams orderParams(String orderId) {
        HttpParams params = tokenParams();
        params.put("id", orderId);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
