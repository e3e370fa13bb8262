/*
 * Adds an email to the account in two requests built on the token parameters plus the user id: the
 * code request with the address, then the binding with the address and the code. Failures go to
 * showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.EmailView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Adding an email address to the account: the code mailed to it, then the binding.
 */
public class EmailPresenter extends RequestPresenter<EmailView> {

    public EmailPresenter(EmailView view) {
        super(view);
    }

    public void sendEmailCode(String email) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("email", email);
        post(EasteatConfig.SERVERURL + "home/setperson/sendemail", params, AlipayBean.class, view::onSendCodeResult);
    }

    public void bindEmail(String email, String code) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("email", email);
        params.put("validcode", code);
        // The binding parses into AddPhoneResultBean, while sending the code parses into
        // AlipayBean.
        post(EasteatConfig.SERVERURL + "home/setperson/addemail", params, AddPhoneResultBean.class,
                view::onBindEmailResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
