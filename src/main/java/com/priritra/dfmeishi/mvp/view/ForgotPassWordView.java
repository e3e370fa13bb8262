/*
 * Callbacks for password recovery: the sent code and the password reset both arrive as
 * SimpleResponseBean, a login as UserBean, and showToast carries text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;

/**
 * What ForgotPassWordPresenter hands back to its screen, ForgotPassWordActivity.
 */
public interface ForgotPassWordView extends BaseView {

    void onLoginResult(UserBean bean);

    void onPasswordReset(SimpleResponseBean bean);

    void onCodeSent(SimpleResponseBean bean);

    void showToast(String msg);
}
