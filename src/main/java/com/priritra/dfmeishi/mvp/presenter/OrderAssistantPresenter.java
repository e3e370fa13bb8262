package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.OrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.OrderAssistantView;

/**
 * The order assistant: messages about the user's orders, a page of ten from the given offset.
 */
public class OrderAssistantPresenter extends RequestPresenter<OrderAssistantView> {

    public OrderAssistantPresenter(OrderAssistantView view) {
        super(view);
    }

    public void loadOrders(int offset) {
        post(EasteatConfig.SERVERURL + "home/my/orderlist", MessagePages.page(offset), OrderResultBean.class,
                view::showOrderList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
