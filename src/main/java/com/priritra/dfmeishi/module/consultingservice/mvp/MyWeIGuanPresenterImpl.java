/*
 * Loads a page of the user's question list. The request is sent through RequestUtils with event
 * type 1093 and registered through addSubscribe. The reply comes back on the main thread through
 * EventBus in receiveShopCarBean. There it is parsed with Gson into MyWeiGuanBean and handed to
 * the view.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.MyWeiGuanBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWeIGuanPresenterImpl extends MvpBasePresenter<IMyWeiGuanView> implements IMyWeiGuanPresenter {

    private Context mContext;
    private String user_id;

    public MyWeIGuanPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void getQuestionList(int page) {
        if (isViewAttached()) {
            // The user id is read again from preferences on each call; if none is stored, no
            // request is sent and the view gets no callback.
            user_id = SPUtil.getString(mContext, "user_id", "");
            if (!TextUtils.isEmpty(user_id)) {
                HttpParams params = new HttpParams();
                params.put("user_id", user_id);
                // The page size is fixed at 10, and the caller's page value is passed unchanged as
                // start.
                params.put("num", "10");
                params.put("start", page);
                addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/askcircle",
                        null,
                        params,
                        1093));
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {   //EventBus接收服务器数据方法
        int eventType = messageEvent.getEventType();
        String eventMsg = messageEvent.getEventMsg();

        if (eventType == 1093) {
            // A reply counts as usable if its raw text contains "success" anywhere; otherwise it
            // is dropped without telling the view.
            if (eventMsg.contains("success")) {
                MyWeiGuanBean myWeiGuanBean = GsonUtil.getInstance().json2Bean(eventMsg, MyWeiGuanBean.class);
                getView().setQuestionList(myWeiGuanBean);
            }

        }

    }
}
