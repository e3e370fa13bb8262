package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.UserOrder;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.OrderView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The user's shop orders by tab (type 0 all, 1 unpaid, 2 paid and not shipped, 3 shipped and not
 * received), a page of ten from the given offset; and confirming that an order has arrived.
 */
public class OrderPresenter extends RequestPresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void loadAllOrders(int offset) {
        loadOrders(0, offset);
    }

    public void loadUnpaidOrders(int offset) {
        loadOrders(1, offset);
    }

    public void loadUnshippedOrders(int offset) {
        loadOrders(2, offset);
    }

    public void loadUnreceivedOrders(int offset) {
        loadOrders(3, offset);
    }

    private void loadOrders(int type, int offset) {
        HttpParams params = MessagePages.page(offset);
        params.put("type", type);
        post(EasteatConfig.MY_ORDER, params, UserOrder.class, view::onOrdersLoaded);
    }

    /**
     * The order's action button once it is shipped: confirm the receipt.
     */
    public void handleOrder(String orderId) {
        post(EasteatConfig.CONFIRM_RECEIVE, OrderDetailsPresenter.orderParams(orderId), AlipayBean.class,
                view::onPayResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
