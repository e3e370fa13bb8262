/*
 * Fetches the address list with only the token parameters and passes the AddressBean to the view;
 * ConfirmOrderPresenter posts the same endpoint the same way for its own view.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ChangeAddressView;

/**
 * The user's delivery addresses.
 */
public class ChangeAddressPresenter extends RequestPresenter<ChangeAddressView> {

    public ChangeAddressPresenter(ChangeAddressView view) {
        super(view);
    }

    public void getAddressList() {
        post(EasteatConfig.ADDRESS_LIST, tokenParams(), AddressBean.class, view::onAddressLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
