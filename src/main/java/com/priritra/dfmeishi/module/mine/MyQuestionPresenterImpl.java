/*
 * Requests the current user's questions in pages of ten and passes the parsed result to the
 * attached view. The stored user id is read again on every getQuestionList call, so it follows
 * changes to the stored value. The request is tagged 1077. Its response arrives as a MessageEvent,
 * which receiveShopCarBean matches on that tag before parsing it into MyQuestionBean.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionPresenterImpl extends MvpBasePresenter<IMyQuestionView> implements IMyQuestionPresenter {
    private Context mContext;

    private String user_id;

    public MyQuestionPresenterImpl(Context context) {
        mContext = context;
    }
    @Override
    public void getQuestionList(int offset) {
        if (isViewAttached()) {
            // 读取本地存储的用户id
            user_id = SPUtil.getString(mContext, "user_id", "");

            // With no stored id no request is made, and the view gets no setQuestionList callback.
            if (!TextUtils.isEmpty(user_id)){
                HttpParams params = new HttpParams();

                params.put("user_id",user_id);
                params.put("num","10");
                params.put("offset",offset);

                addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/myaskanswer/asklist",null,params,
                        1077));
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event){
        if (event.getEventType() == 1077){
            // Only a response whose text contains "success" reaches the view; any other leaves the
            // view without a callback.
            if (event.getEventMsg().contains("success")){
                MyQuestionBean myQuestionBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), MyQuestionBean.class);

                getView().setQuestionList(myQuestionBean);
            }
        }
    }
}
