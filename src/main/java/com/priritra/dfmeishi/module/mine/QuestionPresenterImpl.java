/*
 * Sends the collected-question list and cancel-collection requests, using a stored token, and
 * routes the matching replies back to the view. Each request is tagged with an event type, 1031
 * for the list and 1032 for the cancel. The main-thread MessageEvent handler parses the JSON reply
 * for the tag it sees and calls the matching view method. A request is skipped when no view is
 * attached or the token is empty, and then the view gets no callback.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionQuestionBean;
import com.priritra.dfmeishi.mvp.mine.IQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IQuestionView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionPresenterImpl extends MvpBasePresenter<IQuestionView>
        implements IQuestionPresenter {

    private Context mContext;


    public QuestionPresenterImpl(Context context){
        mContext = context;
        // Read once here; an empty default makes both request methods send nothing.
        token = SPUtil.getString(mContext,"token","");
    }

    private String token;

    @Override
    public void cancelCollection(String id) {

        if (isViewAttached()) {


            if(!TextUtils.isEmpty(token)){

                HttpParams httpParams = new HttpParams();
                httpParams.put("token",token);
                httpParams.put("type_id",id);
                httpParams.put("label","1");
                // Tag 1032 routes the reply to view.cancelCollection in receiveShopCarBean.
                addSubscribe(RequestUtils.stringRequest("https://api.app-backend.example/home/public/Collect",null,httpParams,1032));
            }

        }
    }


    @Override
    public void getQuestionList(int start) {
        if (isViewAttached()) {

            if(!TextUtils.isEmpty(token)){

                HttpParams httpParams = new HttpParams();
                httpParams.put("token",token);
                // Offset chosen by the fragment; page size is fixed at 10, matching the fragment's
                // step.
                httpParams.put("start",start);
                httpParams.put("num","10");
                // Tag 1031 routes the reply to view.setQuestionList.
                addSubscribe(RequestUtils.stringRequest("https://api.app-backend.example/home/Collect/ask",null,httpParams,1031));
            }

        }

    }


    /**
     * Runs on the main thread so the view methods can update widgets; the event type picks the
     * bean class the JSON is parsed into.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent){

        if(messageEvent.getEventType()==1031){
            getView().setQuestionList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),CollectionQuestionBean.class));
        }

        if(messageEvent.getEventType()==1032){
            getView().cancelCollection(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CancelCollection.class));
        }
    }

}
