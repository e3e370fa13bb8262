/*
 * Callbacks for adding an email: the send-code result, the bind result, which arrives as
 * AddPhoneResultBean, and showError for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What EmailPresenter hands back to its screen, AddEmailActivity.
 */
public interface EmailView extends BaseView {

    void showError(String msg);

    void onSendCodeResult(AlipayBean sendCodeResult);

    void onBindEmailResult(AddPhoneResultBean addPhoneResult);
}
