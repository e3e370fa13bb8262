/*
 * addAddress and editAddress build the same fields through addressParams, and the edit only adds
 * the record id. Both report to onAddResult, so the screen reads one result for either case.
 * deleteAddress sends just the token params and the id, and its reply goes to onDeleteResult.
 * Failures reach the view as a message.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.AddAddressView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Adding, editing and deleting a delivery address. region is the picked province, city and
 * district; isDefault "1" makes it the default address.
 */
public class AddAddressPresenter extends RequestPresenter<AddAddressView> {

    public AddAddressPresenter(AddAddressView view) {
        super(view);
    }

    public void addAddress(String region, String address, String name, String phone, String isDefault) {
        post(EasteatConfig.ADD_NEWADDRESS, addressParams(region, address, name, phone, isDefault),
                AlipayBean.class, view::onAddResult);
    }

    public void editAddress(String region, String address, String name, String phone, String isDefault, String id) {
        HttpParams params = addressParams(region, address, name, phone, isDefault);
        params.put("id", id);
        post(EasteatConfig.EDIT_NEWADDRESS, params, AlipayBean.class, view::onAddResult);
    }

    public void deleteAddress(String id) {
        HttpParams params = tokenParams();
        params.put("id", id);
        post(EasteatConfig.DELETE_ADDRESS, params, AlipayBean.class, view::onDeleteResult);
    }

    /**
     * This method is static and built on tokenParams(), so every add or edit carries the token.
     * region goes out under country_city, and isDefault is passed through exactly as the caller
     * gives it.
     */
    private static HttpParams addressParams(String region, String address, String name, String phone,
                                            String isDefault) {
        HttpParams params = tokenParams();
        params.put("country_city", region);
        params.put("address", address);
        params.put("name", name);
        params.put("phone", phone);
        params.put("is_default", isDefault);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
