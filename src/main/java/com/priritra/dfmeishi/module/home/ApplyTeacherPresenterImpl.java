/*
 * Sends the tutor application built by ApplyTeacherActivity and handles its reply. The reply
 * arrives as a MessageEvent carrying the same event type that apply passes to
 * RequestUtils.stringRequest. receiveData keeps only that type, and onApplyResp reads the JSON
 * "code" field to either close the page or say why the application was refused.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.home.IApplyTeacherPresenter;
import com.priritra.dfmeishi.mvp.home.IApplyTeacherView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyTeacherPresenterImpl extends MvpBasePresenter<IApplyTeacherView> implements IApplyTeacherPresenter{
    private Context context;

    public ApplyTeacherPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void apply(String name, String phone, String skill, String entertime, String company) {

        // With no view attached, no request is sent, because the success path calls getView().
        if (isViewAttached()){
            HttpParams httpParams=new HttpParams();
            httpParams.put("name",name);
            httpParams.put("phone",phone);
            httpParams.put("entertime",entertime);
            httpParams.put("company",company);
            httpParams.put("skill",skill);
            // A missing token is sent as an empty string instead of stopping the request.
            httpParams.put("token", SPUtil.getString(context,EasteatKey.USER_TOKEN,""));
            RequestUtils.stringRequest("https://api.example/home/master/apply",null,httpParams, 1839);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveData(MessageEvent messageEvent) {
        // Only events tagged with the type given in apply are handled; other replies on the bus
        // pass through untouched.
        if(1839==messageEvent.getEventType()){
            onApplyResp(messageEvent.getEventMsg());
        }
    }

    private void onApplyResp(String requestMsg){
        String code=JsonUtil.getStringFromJson(JsonUtil.transStringToJsonobject(requestMsg),"code");
        // On success the tip is shown first, then the activity finishes through closePage.
        if (EasteatKey.RESULT_SUCCESS.equals(code)){
            Tip.showTip(context,"申请发送成功");
            getView().closePage();
        }else if (code.equals("354")) {
            String usertype=SPUtil.getString(context, EasteatKey.USER_TYPE,"4");
            if (usertype.equals("3")||usertype.equals("5")){
                Tip.showTip(context,"您已经是导师了！");
            }else {
                Tip.showTip(context,"您已经申请过导师了！");
            }

        }
    }
}
