/*
 * Changes the password by posting the old and new password with the token parameters to
 * update_password. The reply goes to showModifyResult and failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ModifyPwdResult;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ModifyLoginView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Changing the login password with the old one.
 */
public class ModifyLoginPresenter extends RequestPresenter<ModifyLoginView> {

    public ModifyLoginPresenter(ModifyLoginView view) {
        super(view);
    }

    /**
     * Neither password is checked here, so empty or identical values are posted as they are.
     */
    public void modifyPassword(String oldPassword, String newPassword) {
        HttpParams params = tokenParams();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        post(EasteatConfig.SERVERURL + "home/setperson/update_password", params, ModifyPwdResult.class,
                view::showModifyResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
