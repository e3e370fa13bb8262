package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What ChangeEmailPresenter hands back to its screen, ChangeEmailActivity.
 */
public interface ChangeEmailView extends BaseView {

    void onEmailChanged(AlipayBean alipayBean);

    void showMessage(String message);

    void onSendCodeResult(AlipayBean bean);
}
