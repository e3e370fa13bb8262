package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.OrderResultBean;

/**
 * What OrderAssistantPresenter hands back to its screen, OrderAssistantActivity.
 */
public interface OrderAssistantView extends BaseView {

    void showToast(String msg);

    void showOrderList(OrderResultBean resultBean);
}
