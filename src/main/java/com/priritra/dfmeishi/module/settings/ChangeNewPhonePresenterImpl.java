/*
 * Sends the new phone number or email to the server and routes the reply back to the view. Each
 * request is tagged with an event type, 2008 for phone and 2009 for email. Its response comes back
 * as a MessageEvent to two main-thread EventBus subscribers, and each one forwards only events
 * that carry its own tag. The user_id is read through SPUtil each time a request is built, with an
 * empty default.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.settings.IChangeNewPhonePresenter;
import com.priritra.dfmeishi.mvp.settings.IChangeNewPhoneView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeNewPhonePresenterImpl extends MvpBasePresenter<IChangeNewPhoneView> implements IChangeNewPhonePresenter {

    private Context mContext;

    public ChangeNewPhonePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getCurrentPhone(String newPhone, String md5) {
        // Sends nothing when no view is attached.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("user_id", SPUtil.getString(mContext,"user_id",""));
            params.put("any1", newPhone);
            params.put("any2", md5);
            // The subscription is registered through addSubscribe, and the tag 2008 routes the
            // reply to receiveCurrentPhone.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/current_phone?", null, params, 2008));
        }
    }

    /**
     * Each MessageEvent reaches both subscribers; the type check limits each one to its own
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCurrentPhone(MessageEvent event) {
        if (event.getEventType() == 2008) {
            getView().refreshByPhone(event.getEventMsg());
        }
    }

    @Override
    public void getCurrentMail(String mail) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("user_id", SPUtil.getString(mContext,"user_id",""));
            params.put("email", mail);
            // Tagged 2009 so only receiveCurrentEmail handles the reply.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/setperson/current_email?", null, params, 2009));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCurrentEmail(MessageEvent event) {
        if (event.getEventType() == 2009) {
            getView().refreshByEmail(event.getEventMsg());
        }
    }
}
