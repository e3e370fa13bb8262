package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What AddAddressPresenter hands back to its screen, AddAddressActivity.
 */
public interface AddAddressView extends BaseView {

    void onAddResult(AlipayBean data);

    void onDeleteResult(AlipayBean data);

    void showMessage(String msg);
}
