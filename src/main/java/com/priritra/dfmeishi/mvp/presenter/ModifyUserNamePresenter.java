/*
 * Saves a nickname: saveUserName posts the token and name to editname and passes the AlipayBean
 * reply to showSaveResult. Failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ModifyUserNameView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Saving a new nickname.
 */
public class ModifyUserNamePresenter extends RequestPresenter<ModifyUserNameView> {

    public ModifyUserNamePresenter(ModifyUserNameView view) {
        super(view);
    }

    public void saveUserName(String token, String name) {
        // The token comes from the caller instead of tokenParams, so the caller must pass the
        // current one.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("name", name);
        post(EasteatConfig.SERVERURL + "home/setperson/editname", params, AlipayBean.class, view::showSaveResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
