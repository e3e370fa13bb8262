/*
 * Sends the login-password requests for the settings screen and turns their replies into view
 * calls. Each request method posts through RequestUtils with a numeric tag. The matching EventBus
 * subscriber runs on the main thread, picks out MessageEvents carrying that tag, parses the JSON
 * message with GsonUtil and passes the bean to the view. Both requests send the user_id stored in
 * shared preferences (empty text if absent) together with the given password.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.accountsafe.EditPwdResult;
import com.priritra.dfmeishi.bean.accountsafe.ValidPwdResult;
import com.priritra.dfmeishi.mvp.settings.ISettingLoginPwdPresenter;
import com.priritra.dfmeishi.mvp.settings.ISettingLoginPwdView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingLoginPwdPresenterImpl extends MvpBasePresenter<ISettingLoginPwdView> implements ISettingLoginPwdPresenter {
    private Context context;

    public SettingLoginPwdPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void editPassword(String pwd) {
        // A request made while no view is attached is dropped, and the caller gets no feedback.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("user_id", SPUtil.getString(context, "user_id", ""));
            httpParams.put("password", pwd);
            String url = "https://api.app.example/home/setperson/editpassword?";
            // Tag 2005 must match the tag receiveEditPwdResult checks. The subscription is handed
            // to the base presenter through addSubscribe.
            addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 2005));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditPwdResult(MessageEvent event) {
        // Both subscribers receive every MessageEvent on the bus, so each filters by its own tag
        // and ignores the rest.
        if (event.getEventType() == 2005) {
            EditPwdResult editPwdResult = GsonUtil.getInstance().json2Bean(event.getEventMsg(), EditPwdResult.class);
            getView().showEditPwdResult(editPwdResult);
        }
    }

    @Override
    public void checkPassword(String pwd) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("user_id", SPUtil.getString(context, "user_id", ""));
            httpParams.put("password", pwd);
            String url = "https://api.app.example/home/setperson/valid_password?";
            // Tag 2007 pairs this request with receiveValidPwdResult.
            addSubscribe(RequestUtils.stringRequest(url,null,httpParams,2007));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveValidPwdResult(MessageEvent event){
        if(event.getEventType()==2007){
            ValidPwdResult validPwdResult = GsonUtil.getInstance().json2Bean(event.getEventMsg(), ValidPwdResult.class);
            getView().showValidPwdResult(validPwdResult);
        }
    }
}
