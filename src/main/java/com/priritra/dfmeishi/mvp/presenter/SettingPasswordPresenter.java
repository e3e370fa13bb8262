/*
 * Both calls share one parameter set from passwordParams: the stored token, the stored user id and
 * the password as given. editPassword and validatePassword differ only in their endpoint and
 * result bean. Failures, whether from the network or from parsing, reach showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.EditPwdResultBean;
import com.priritra.dfmeishi.bean.ValidPwdResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SettingPasswordView;
import com.priritra.lib_net.model.HttpParams;

/**
 * After a phone is bound: sets a password for an account without one, or checks the existing one.
 */
public class SettingPasswordPresenter extends RequestPresenter<SettingPasswordView> {

    public SettingPasswordPresenter(SettingPasswordView view) {
        super(view);
    }

    public void editPassword(String password) {
        post(EasteatConfig.SERVERURL + "home/setperson/editpassword", passwordParams(password),
                EditPwdResultBean.class, view::onPasswordEdited);
    }

    public void validatePassword(String password) {
        post(EasteatConfig.SERVERURL + "home/setperson/valid_password", passwordParams(password),
                ValidPwdResultBean.class, view::onPasswordValidated);
    }

    /**
     * The token and user id are read from preferences at call time. Each is "" when not stored,
     * and the request goes out anyway.
     */
    private static HttpParams passwordParams(String password) {
        HttpParams params = tokenParams();
        params.put("user_id", userId());
        params.put("password", password);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
