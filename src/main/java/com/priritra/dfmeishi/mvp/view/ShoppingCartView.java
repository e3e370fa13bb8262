/*
 * Callbacks for the shopping cart: the cart list, a select-all result and a payment result, the
 * last two both as AlipayBean, plus message text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;

/**
 * What ShoppingCartPresenter hands back to its screen, ShoppingCartActivity.
 */
public interface ShoppingCartView extends BaseView {

    void showMessage(String message);

    void onCartLoaded(ShoppingCartListBean bean);

    void onSelectAllResult(AlipayBean bean);

    void onPaymentResult(AlipayBean bean);
}
