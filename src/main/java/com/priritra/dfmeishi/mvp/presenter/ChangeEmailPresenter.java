/*
 * Sends two requests for an email change, each starting from the token parameters and adding the
 * user id: sendCode posts the new address, and changeEmail posts it again with the received code
 * and the login password. Both results parse into AlipayBean and go to separate view callbacks,
 * onSendCodeResult and onEmailChanged.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ChangeEmailView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Moving the account to a new email address: a code to the new address, then the change, which
 * also needs the login password.
 */
public class ChangeEmailPresenter extends RequestPresenter<ChangeEmailView> {

    public ChangeEmailPresenter(ChangeEmailView view) {
        super(view);
    }

    public void sendCode(String email) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("email", email);
        post(EasteatConfig.SERVERURL + "home/setperson/current_email", params, AlipayBean.class,
                view::onSendCodeResult);
    }

    public void changeEmail(String email, String code, String password) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("email", email);
        // Sent under validcode, the same key EmailPresenter and the password reset use for their
        // codes.
        params.put("validcode", code);
        params.put("password", password);
        post(EasteatConfig.SERVERURL + "home/setperson/update_email", params, AlipayBean.class,
                view::onEmailChanged);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
