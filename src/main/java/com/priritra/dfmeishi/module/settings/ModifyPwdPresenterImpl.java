/*
 * Builds the password-change request from the stored token and the two passwords, and hands the
 * matching response back to the view through an EventBus subscriber.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.settings.IModifyPwdPresenter;
import com.priritra.dfmeishi.mvp.settings.IModifyPwdView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPwdPresenterImpl extends MvpBasePresenter<IModifyPwdView> implements IModifyPwdPresenter {
    private Context mContext;

    public ModifyPwdPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void modifyPwd(String pwdOld, String pwdNew) {

        // Nothing is sent when no view is attached. A missing stored token is sent as an empty
        // string.
        if(isViewAttached()){

            HttpParams params=new HttpParams();
            String token = SPUtil.getString(mContext, "token", "");
            params.put("token", token);
            params.put("old_password",pwdOld);
            params.put("new_password",pwdNew);


            // The tag 2010 is what receiveModifyPwdResult matches to pick out this response.
            addSubscribe(RequestUtils.stringRequest("https://app-service.example/home/setperson/update_password?"
                    , null, params, 2010));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyPwdResult(MessageEvent event) {
        // The subscriber accepts every MessageEvent, so the type check drops events tagged for
        // other requests. Delivery on the main thread lets the view show toasts directly.
        if(event.getEventType()== 2010){
            getView().showModifyPwdResult(event.getEventMsg());

        }
    }
}
