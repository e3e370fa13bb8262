/*
 * Callbacks for setting a password: the validate result and the edit result arrive as separate
 * beans through separate methods, and message text goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.EditPwdResultBean;
import com.priritra.dfmeishi.bean.ValidPwdResultBean;

/**
 * What SettingPasswordPresenter hands back to its screen, SettingPasswordActivity.
 */
public interface SettingPasswordView extends BaseView {

    void showMessage(String message);

    void onPasswordValidated(ValidPwdResultBean responseBody);

    void onPasswordEdited(EditPwdResultBean responseBody);
}
