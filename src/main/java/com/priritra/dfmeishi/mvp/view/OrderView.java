package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.UserOrder;

/**
 * What OrderPresenter hands back to its screen, AllOrderActivity.
 */
public interface OrderView extends BaseView {

    void onOrdersLoaded(UserOrder userOrder);

    void showError(String msg);

    void onPayResult(AlipayBean alipayBean);
}
