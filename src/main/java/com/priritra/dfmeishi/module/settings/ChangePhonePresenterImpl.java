/*
 * Presenter that turns the view's binding actions into HTTP requests and routes the replies back.
 * Each request method runs only when a view is attached. It builds HttpParams with the user_id
 * saved through SPUtil, which is an empty string if none is saved, and registers the request with
 * addSubscribe under a numeric tag. Replies arrive as EventBus MessageEvents on the main thread.
 * Every subscriber method receives each event and passes its message text to the view only when
 * the type matches its tag: 2001 phone code, 2002 add phone, 2003 email code, 2004 add email, 2023
 * password check.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.settings.IChangePhonePresenter;
import com.priritra.dfmeishi.mvp.settings.IChangePhoneView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhonePresenterImpl extends MvpBasePresenter<IChangePhoneView> implements IChangePhonePresenter {
    private Context mContext;
    /**
     * The context is used only to read the stored user_id.
     */
    public ChangePhonePresenterImpl(Context context) {
        this.mContext=context;
    }

    @Override
    public void goNextStepByEmail(String email, String validCode) {
        if (isViewAttached()) {
            String user_id = SPUtil.getString(mContext, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            params.put("email", email);
            params.put("validcode", validCode);
            // The reply under tag 2004 is picked up by receiveAddEmailBean.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/addemail?", null, params, 2004));

        }
    }

    @Override
    public void getIdentifyNumByEmail(String email) {
        if (isViewAttached()) {
            String user_id = SPUtil.getString(mContext, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            params.put("email", email);
            // Tag 2003 pairs with receiveEmailCodeBean, which calls showEmailCodeResult.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/sendemail?", null, params, 2003));

        }
    }

    @Override
    public void checkHasPwd() {
        if (isViewAttached()) {
            String user_id = SPUtil.getString(mContext, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            // Tag 2023 pairs with receiveHasPwd, which feeds showHasPwdResult.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/user/passwordinfo?", null, params, 2023));

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHasPwd(MessageEvent event) {
        // Events with other tags fall through, since every subscriber here sees every
        // MessageEvent.
        if (event.getEventType() == 2023) {
            getView().showHasPwdResult(event.getEventMsg());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEmailCodeBean(MessageEvent event) {
        if (event.getEventType() == 2003) {
            getView().showEmailCodeResult(event.getEventMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePhoneCodeBean(MessageEvent event) {
        if (event.getEventType() == 2001) {
            getView().showPhoneCodeResult(event.getEventMsg());
        }
    }
    @Override
    public void getIdentifyNumByPhone(String phone, String md5, String deviceType) {
        if (isViewAttached()) {
            String user_id = SPUtil.getString(mContext, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            // The number goes under "any1" and the activity's MD5 hash under "any2". The reply is
            // tagged 2001.
            params.put("any1", phone);
            params.put("any2", md5);
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/sendcodephone?", null, params, 2001));

        }
    }

    @Override
    public void goNextStepByPhone(String phone, String validCode) {
        if (isViewAttached()) {
            String user_id = SPUtil.getString(mContext, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            params.put("phone", phone);
            params.put("validcode", validCode);
            // Tag 2002 goes through receiveAddPhoneBean to showAddPhoneResult.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/addphone?", null, params, 2002));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddPhoneBean(MessageEvent event) {
        if (event.getEventType() == 2002) {
            getView().showAddPhoneResult(event.getEventMsg());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddEmailBean(MessageEvent event) {if (event.getEventType() == 2004) {
        getView().showAddEmailResult(event.getEventMsg());
    }
    }
}
