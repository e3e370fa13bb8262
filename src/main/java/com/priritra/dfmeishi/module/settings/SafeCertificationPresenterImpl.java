/*
 * Sends the four requests behind the safe-certification screen and routes each response back to
 * its view callback. Every request method runs only while a view is attached. Each reads user_id
 * from SPUtil, using an empty string when absent, and tags its request with a number. The code
 * requests send no token, while the two update requests add the stored token, the typed code and
 * the login password. Four EventBus subscribers each match one tag: 2014 phone code, 2015 email
 * code, 2028 phone update, 2029 email update.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.settings.ISafeCertificationPresenter;
import com.priritra.dfmeishi.mvp.settings.ISafeCertificationView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeCertificationPresenterImpl extends MvpBasePresenter<ISafeCertificationView> implements ISafeCertificationPresenter {
    private Context mContext;

    public SafeCertificationPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void getIdentifyNumByPhone(String phone, String any2) {
        if(isViewAttached()){
            HttpParams params=new HttpParams();
            String user_id = SPUtil.getString(mContext, "user_id", "");
            params.put("user_id",user_id);
            // any1 carries the phone number and any2 the value the activity derives from it; the
            // response is tagged 2014.
            params.put("any1",phone);
            params.put("any2",any2);
            addSubscribe(RequestUtils.stringRequest("https://app-service.example/home/setperson/current_phone?",
                    null,params,2014));

        }
    }
    @Override
    public void getIdentifyNumByEmail(String emailAddress) {
        if(isViewAttached()){
            HttpParams params=new HttpParams();
            String user_id = SPUtil.getString(mContext, "user_id", "");
            params.put("user_id",user_id);
           // Email code requests carry only user_id and the address, tagged 2015.
           params.put("email",emailAddress);
            addSubscribe(RequestUtils.stringRequest("https://app-service.example/home/setperson/current_email?",
                    null,params,2015));

        }
    }
    @Override
    public void updataPhone(String phone, String identifyCode, String password) {
        if(isViewAttached()){
            HttpParams params=new HttpParams();
            String user_id = SPUtil.getString(mContext, "user_id", "");
            params.put("user_id",user_id);
            String token = SPUtil.getString(mContext, "token", "");
            params.put("token",token);
            // validcode holds the code the user typed, and password holds the login password as
            // entered.
            params.put("validcode",identifyCode);
            params.put("password",password);
            params.put("phone",phone);//新的手机号
            addSubscribe(RequestUtils.stringRequest("https://app-service.example/home/setperson/update_phone?",
                    null,params,2028));

        }
    }

    @Override
    public void updataEmail(String emailAddress, String identifyCode, String password) {
        if(isViewAttached()){
            HttpParams params=new HttpParams();
            String user_id = SPUtil.getString(mContext, "user_id", "");
            params.put("user_id",user_id);
            String token = SPUtil.getString(mContext, "token", "");
            params.put("token",token);
           params.put("email",emailAddress);
            params.put("validcode",identifyCode);
            params.put("password",password);
            // Uses the same fields as updataPhone with email in place of phone; the tag 2029
            // routes the reply to updataEmailResult.
            addSubscribe(RequestUtils.stringRequest("https://app-service.example/home/setperson/update_email?",
                    null,params,2029));

        }
    }

    /**
     * All four subscribers take MessageEvent, so each event posted while this presenter is
     * registered reaches all of them. Only the method whose tag matches forwards it to the view on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdataPhone(MessageEvent event) {
        if(event.getEventType()== 2028){
            getView().updataPhoneResult(event.getEventMsg());

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdataEmail(MessageEvent event) {
        if(event.getEventType()== 2029){
            getView().updataEmailResult(event.getEventMsg());

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEmailCodeBean(MessageEvent event) {
        if(event.getEventType()== 2015){
            getView().showEmailCodeResult(event.getEventMsg());

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePhoneCodeBean(MessageEvent event) {
        if(event.getEventType()== 2014){
            getView().showPhoneCodeResult(event.getEventMsg());

        }
    }
}
