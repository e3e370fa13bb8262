/*
 * Fetches the current user's profile using the stored token and keeps only its master field, which
 * WendaDaoshiActivity reads through getUserMaster. The request is tagged 1811, and receiveData, an
 * EventBus subscriber on the main thread, picks up events of that type. Until that reply arrives,
 * getUserMaster returns the earlier value.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.mine.IWendaDaoshiPresenter;
import com.priritra.dfmeishi.mvp.mine.IWendaDaoshiView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WendaDaoshiPresenterImpl extends MvpBasePresenter<IWendaDaoshiView> implements IWendaDaoshiPresenter {

    public Context context;

    public WendaDaoshiPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void getUserInfo() {
        // Sends nothing when no view is attached.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""), new boolean[0]);

            RequestUtils.stringRequest("https://api.app.example/home/user/info", null, params, 1811);
        }
    }

    /**
     * Stays 0 until a successful reply that contains master is parsed. A failed reply, or one
     * without the key, keeps the old value.
     */
    int master = 0;

    @Override
    public int getUserMaster() {
        return master;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        // Events of other types are ignored, so only the reply tagged 1811 by getUserInfo updates
        // master.
        if (1811 == event.getEventType()) {
            onGetUserInfo(event.getEventMsg());
        }
    }

    private void onGetUserInfo(String message) {
        JSONObject json = JsonUtil.transStringToJsonobject(message);
        String resultCode = JsonUtil.getStringFromJson(json, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(resultCode)) {
            JSONObject userObj = JsonUtil.getJsonObjFromJsonObj(json, "data");
            if (userObj.has("master")) {
                master = JsonUtil.getIntFromJson(userObj, "master");
            }
        }
    }
}
