/*
 * View for IEditAddressPresenter that exposes its fields as Strings, including two separate ids,
 * and has a callback to finish itself.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpView;

public interface IEditAddressView extends MvpView {
    String getReceiveAddressId();

    String getReceiverName();

    String getReceiverPhone();

    String getIsDefault();

    String getReceiverAddress();

    String getAddressId();

    void finishSelf();
}
