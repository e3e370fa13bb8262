/*
 * Sends two requests for a phone change, each starting from the token parameters and adding the
 * user id: sendCode posts the new number with a sign, and changePhone posts the number again with
 * the received code and the login password. Both results parse into AlipayBean and go to separate
 * view callbacks.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ChangePhoneView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Moving the account to a new phone number: a code to the new number, then the change, which
 * also needs the login password.
 */
public class ChangePhonePresenter extends RequestPresenter<ChangePhoneView> {

    public ChangePhonePresenter(ChangePhoneView view) {
        super(view);
    }

    public void sendCode(String phone, String sign) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        // The number and sign go out under the keys any1 and any2, while changePhone sends the
        // number under phone.
        params.put("any1", phone);
        params.put("any2", sign);
        post(EasteatConfig.SERVERURL + "home/setperson/current_phone", params, AlipayBean.class,
                view::onSendCodeResult);
    }

    public void changePhone(String phone, String code, String password) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("phone", phone);
        params.put("validcode", code);
        params.put("password", password);
        post(EasteatConfig.SERVERURL + "home/setperson/update_phone", params, AlipayBean.class,
                view::onPhoneChanged);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
