/*
 * Presenter for IDeliveryAddressView that loads the address list and either sets a default or
 * deletes one by its receive-address id.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IDeliveryAddressPresenter extends MvpPresenter<IDeliveryAddressView> {
    void getDeliverAddressList();
    void setDefaultAddress(String receiveAddressId);
    void deleteAddress(String receiveAddressId);
}
