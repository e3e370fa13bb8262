/*
 * Callbacks for adding a mobile number: the has-password query, the phone verification and the
 * code sending each report through their own method, and error text goes to showError.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.HasPwdResultBean;
import com.priritra.dfmeishi.bean.SendCodeResultBean;

/**
 * What MobilePresenter hands back to its screen, AddMobileActivity.
 */
public interface MobileView extends BaseView {

    void onHasPasswordResult(HasPwdResultBean hasPwdResultBean);

    void onVerifyPhoneResult(AddPhoneResultBean verifyPhoneResult);

    void showError(String msg);

    void onSendCodeResult(SendCodeResultBean sendCodeResult);
}
