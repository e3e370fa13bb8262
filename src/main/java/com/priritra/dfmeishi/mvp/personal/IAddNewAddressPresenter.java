/*
 * Presenter for IAddNewAddressView whose only call takes the default flag as a String.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IAddNewAddressPresenter extends MvpPresenter<IAddNewAddressView> {
    void addNewAddress(String isDefault);
}
