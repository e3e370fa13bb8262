/*
 * Presenter for IEditAddressView that deletes by address id or uploads through a call with no
 * arguments.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IEditAddressPresenter extends MvpPresenter<IEditAddressView> {
    void deleteAddress(String addressId);

    void upLoadAddress();
}
