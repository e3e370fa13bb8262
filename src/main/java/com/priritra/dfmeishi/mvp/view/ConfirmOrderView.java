/*
 * Callbacks for order confirmation: the loaded address, the created order passed to
 * handleCreateOrder, and showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.bean.CreateOrderBean;

/**
 * What ConfirmOrderPresenter hands back to its screen, ConfirmOrderActivity.
 */
public interface ConfirmOrderView extends BaseView {

    void showMessage(String msg);

    void onAddressLoaded(AddressBean data);

    void handleCreateOrder(CreateOrderBean data);
}
