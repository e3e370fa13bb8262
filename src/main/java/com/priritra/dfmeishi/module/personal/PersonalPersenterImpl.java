/*
 * getPersonData sends the user id and the stored token as a request tagged MSG_PERSON_DATA. The
 * reply comes back on the main thread as a MessageEvent in receiveShopCarBean, which parses it
 * into PersonData and hands it to the view's setData.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.personal.PersonData;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.mvp.personal.IPersonalPresenter;
import com.priritra.dfmeishi.mvp.personal.IPersonalView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the user's profile (name and portrait) for the personal data screen.
 */
public class PersonalPersenterImpl extends MvpBasePresenter<IPersonalView> implements IPersonalPresenter {

    /**
     * Used only to read the stored token from shared preferences.
     */
    private final Context context;

    public PersonalPersenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getPersonData(String userId) {
        // No request is sent while no view is attached.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("user_id", userId);
            // The token falls back to an empty string when none is stored, and the request is
            // still sent.
            params.put("token", SPUtil.getString(context, "token", ""));
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.PERSON_DATA, null, params, EventBusMsgType.MSG_PERSON_DATA));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Events of other types, and replies that arrive after the view has detached, are ignored.
        if (messageEvent.getEventType() == EventBusMsgType.MSG_PERSON_DATA && isViewAttached()) {
            PersonData personData = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), PersonData.class);
            // The screen reads getMsg() straight away, so an unreadable reply is not passed on.
            if (personData != null && personData.getMsg() != null) {
                getView().setData(personData);
            }
        }
    }
}
