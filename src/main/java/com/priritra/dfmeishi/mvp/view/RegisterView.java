/*
 * Callbacks for registration: a code-sending result, a verify result and a login carrying a
 * UserBean each arrive through their own method, with message text through showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;

/**
 * What RegisterPresenter hands back to its screen, RegisterActivity.
 */
public interface RegisterView extends BaseView {

    void showMessage(String message);

    void onVerifyResult(AlipayBean responseBody);

    void onUserLogin(UserBean responseBody);

    void onSendCodeResult(SimpleResponseBean responseBody);
}
