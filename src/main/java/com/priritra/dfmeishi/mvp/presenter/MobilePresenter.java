/*
 * Checks whether the account has a password, sends a verification code to a phone, and then binds
 * the phone with that code. Every request carries tokenParams plus user_id from userId(). Each
 * reply goes to its own MobileView callback, and the screen decides the order of the steps.
 * Failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.HasPwdResultBean;
import com.priritra.dfmeishi.bean.SendCodeResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MobileView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Binding a phone number to an account that has none (after a WeChat or Alipay login).
 */
public class MobilePresenter extends RequestPresenter<MobileView> {

    public MobilePresenter(MobileView view) {
        super(view);
    }

    public void checkHasPassword() {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        post(EasteatConfig.SERVERURL + "home/user/passwordinfo", params, HasPwdResultBean.class,
                view::onHasPasswordResult);
    }

    /**
     * The server keys are any1 for the phone and any2 for sign, while device goes under its own
     * name.
     */
    public void sendPhoneCode(String phone, String sign, String device) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("any1", phone);
        params.put("any2", sign);
        params.put("device", device);
        post(EasteatConfig.SERVERURL + "home/setperson/sendcodephone", params, SendCodeResultBean.class,
                view::onSendCodeResult);
    }

    public void bindPhone(String phone, String code) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("phone", phone);
        // The code is the one received after sendPhoneCode; it is sent as validcode next to the
        // same phone.
        params.put("validcode", code);
        post(EasteatConfig.SERVERURL + "home/setperson/addphone", params, AddPhoneResultBean.class,
                view::onVerifyPhoneResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
