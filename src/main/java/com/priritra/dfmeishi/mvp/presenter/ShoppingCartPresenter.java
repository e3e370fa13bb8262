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

    /**
     * The screen calls this as (cart line id, its new count, chosen: "1" yes / "2" no); count 0
     * takes the line out.
     */
    public void updateCart(String cartId, String count, String goodsStatus) {
        HttpParams params = tokenParams();
        params.put("id", cartId);
        params.put("num", count);
        params.put("cart_on", goodsStatus);
        post(EasteatConfig.EDIT_CART, params, AlipayBean.class, view::onPaymentResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
