package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What ChangePhonePresenter hands back to its screen, ChangePhoneActivity.
 */
public interface ChangePhoneView extends BaseView {

    void onPhoneChanged(AlipayBean alipayBean);

    void showMessage(String message);

    void onSendCodeResult(AlipayBean bean);
}
