/*
 * Requests one page of the user's questions and answers, 10 items from the given offset, and hands
 * the parsed reply to the attached IWendaView. Requests are tagged 1075, and receiveData, run on
 * the main thread through EventBus, matches that type and passes the bean to setMyQuestionList.
 */
package com.priritra.dfmeishi.module.mine;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.mvp.mine.IWendaPresenter;
import com.priritra.dfmeishi.mvp.mine.IWendaView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WendaPresenterImpl extends MvpBasePresenter<IWendaView> implements IWendaPresenter {


    @Override
    public void getWenda(String userId, int offset) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // With an empty userId no request is sent, and the view gets no reply.
            if (!TextUtils.isEmpty(userId)) {
                params.put("user_id", userId, new boolean[0]);
                params.put("num","10", new boolean[0]);
                params.put("offset",offset, new boolean[0]);
                addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/myaskanswer/asklist", null, params, 1075));
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        if (event.getEventType() == 1075) {
            // Only replies whose raw text contains "success" are parsed. Any other reply reaches
            // no view callback.
            if(event.getEventMsg().contains("success")){
                MyQuestionBean bean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), MyQuestionBean.class);
                getView().setMyQuestionList(bean);
            }

        }
    }
}
