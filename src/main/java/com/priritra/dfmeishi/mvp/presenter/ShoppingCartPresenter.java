package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ShoppingCartView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The cart: its goods, ticking all ("1") or none ("2"), and changing one row (ticked state or
 * taking it out).
 */
public class ShoppingCartPresenter extends RequestPresenter<ShoppingCartView> {

    public ShoppingCartPresenter(ShoppingCartView view) {
        super(view);
    }

    public void loadCart() {
        post(EasteatConfig.SHOPPING_CART, tokenParams(), ShoppingCartListBean.class, view::onCartLoaded);
    }

    public void selectAll(String status) {
        HttpParams params = tokenParams();
        params.put("status", status);
        post(EasteatConfig.SELECT_CART, params, AlipayBean.class, view::onSelectAllResult);
    }

    public void updateCart(String cartId, String shopId, String goodsStatus) {
        HttpParams params = tokenParams();
        params.put("id", cartId);
        params.put("shop_id", shopId);
        params.put("status", goodsStatus);
        post(EasteatConfig.EDIT_CART, params, AlipayBean.class, view::onPaymentResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
