/*
 * Loads the current user's answers in pages of ten and passes the parsed result to the attached
 * view. The stored user id is read once, at construction. getAnwserList sends a request tagged
 * 1076, and the response comes back as a MessageEvent to receiveShopCarBean. That method matches
 * the same tag, then parses the text into MyAnswerBean and calls setQuestionList on the view.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnwserPresenterImpl extends MvpBasePresenter<IMyAnwserView> implements IMyAnwserPresenter {
    private Context mContext;

    /**
     * Captured once in the constructor, so an id stored after this presenter is built is never
     * seen by it; an empty value stops getAnwserList from sending anything.
     */
    private String user_id;

    public MyAnwserPresenterImpl(Context context) {
        mContext = context;
        // 读取本地存储的用户id
        user_id = SPUtil.getString(mContext, "user_id", "");
    }

    @Override
    public void getAnwserList(int offset) {
        // No request goes out unless a view is attached and a user id was stored.
        if (isViewAttached() && !TextUtils.isEmpty(user_id)) {
            HttpParams params = new HttpParams();

            params.put("user_id",user_id);
            params.put("num","10");
            params.put("offset",offset);

            addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/myaskanswer/answerlist",null,params,
                    1076));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event){
        // Only events tagged 1076 belong to this presenter; "success" is a plain substring test on
        // the raw response text, and anything else produces no callback.
        if (event.getEventType() == 1076){
            if (event.getEventMsg().contains("success")){
                MyAnswerBean myAnswerBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(),
                        MyAnswerBean.class);

                getView().setQuestionList(myAnswerBean);
            }
        }
    }

}
