package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.bean.CreateOrderBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ConfirmOrderView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Confirming an order: the delivery addresses, then the order for the chosen goods.
 */
public class ConfirmOrderPresenter extends RequestPresenter<ConfirmOrderView> {

    public ConfirmOrderPresenter(ConfirmOrderView view) {
        super(view);
    }

    public void loadAddresses() {
        post(EasteatConfig.ADDRESS_LIST, tokenParams(), AddressBean.class, view::onAddressLoaded);
    }

    /**
     * goods: "_goodsId|count" per chosen goods, as the screen builds it; isCart: whether they come
     * from the cart (then the cart rows are taken out).
     */
    public void createOrder(String addressId, String goods, String isCart) {
        HttpParams params = tokenParams();
        params.put("address_id", addressId);
        params.put("goods", goods);
        params.put("is_cart", isCart == null ? "" : isCart);
        post(EasteatConfig.NEWCREATE_ORDER, params, CreateOrderBean.class, view::handleCreateOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
