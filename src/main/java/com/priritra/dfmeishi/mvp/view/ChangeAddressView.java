package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AddressBean;

/**
 * What ChangeAddressPresenter hands back to its screen, ChangeAddressActivity.
 */
public interface ChangeAddressView extends BaseView {

    void showMessage(String s);

    void onAddressLoaded(AddressBean result);
}
