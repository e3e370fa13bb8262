/*
 * Fetches a voice course's details and hands them to the view. getVoiceDetailData sends the id,
 * plus the stored user token when one exists, tagged with event type 5023. The response comes back
 * as an EventBus MessageEvent on the main thread. The handler matches that type, parses the
 * message into a VoiceDetailBean with Gson and passes it to setPopData.
 */
package com.priritra.dfmeishi.module.mine.phoneticcourse;

import android.app.Activity;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.VoiceDetailBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceDetailPresenterImpl extends MvpBasePresenter<PhoneticCourseView> implements PhoneticCoursePresenter {
    /**
     * Used only to read the stored user token.
     */
    private Activity context;

    public VoiceDetailPresenterImpl(Activity context) {
        this.context = context;
    }

    @Override
    public void getVoiceDetailData(String ids) {
        // No request is sent while no view is attached.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", ids);
            // An empty or missing token leaves it out, so the request then carries only the id.
            if (!TextUtils.isEmpty(SPUtil.getString(context, EasteatKey.USER_TOKEN, ""))){
                httpParams.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            }
            // The last argument tags the request so its response can be matched in
            // receiveShopCarBean.
            RequestUtils.stringRequest("https://app.example/home/myaskanswer/detail", null, httpParams, 5023);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 5023:
                VoiceDetailBean voiceDetailBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), VoiceDetailBean.class);
                getView().setPopData(voiceDetailBean);
                break;
        }
    }

}
