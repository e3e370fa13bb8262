/*
 * Loads the user's message summary. getMyMessage sends the stored user id with request tag 2016.
 * receiveShopCarBean picks up events of that type, parses the JSON into MessageResult and hands it
 * to the view.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.MessageResult;
import com.priritra.dfmeishi.mvp.mine.IMessagePresenter;
import com.priritra.dfmeishi.mvp.mine.IMessageView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenterImpl extends MvpBasePresenter<IMessageView> implements IMessagePresenter {
    private Context mContext;

    public MessagePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void getMyMessage() {
        // Skipped when no view is attached, since the result would have nowhere to go.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/message?", null, params, 2016));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 2016:
                // Runs on the main thread. The parsed bean goes straight to the view, even when
                // parsing yields null.
                getView().setMessageList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MessageResult.class));
                break;
        }
    }
}
