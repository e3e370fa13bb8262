/*
 * View for IDeliveryAddressPresenter that receives the AddressBean list and has one callback each
 * for a set default and a deletion.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IDeliveryAddressView extends MvpView {
    void setAddressList(AddressBean addressList);

    void setDefaultSuccess();

    void deletaAddress();
}
