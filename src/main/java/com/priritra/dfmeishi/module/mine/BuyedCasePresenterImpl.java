/*
 * Fetches one page of the user's purchased cases from home/my/casebuynew and passes it to
 * IBuyedCaseView.setBuyedCaseList. getBuyedCase sends the request tagged 1058, and
 * receiveShopCarBean, an EventBus subscriber on the main thread, picks replies with that number. A
 * reply is handed on only if its parsed code is 1; otherwise a tip is shown and the view is not
 * called.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.mvp.mine.IBuyedCasePresenter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCaseView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyedCasePresenterImpl extends MvpBasePresenter<IBuyedCaseView> implements IBuyedCasePresenter {
    private Context context;

    private String user_id;

    public BuyedCasePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getBuyedCase(int start) {
        // Returns without a request, and so without any later view callback, when no view is
        // attached or no user_id is stored. user_id is read from preferences on each call.
        if (!isViewAttached()) {
            return;
        }

        user_id = SPUtil.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("start", start);
        params.put("num", "10");
        // These params are sent on every page; start is the offset the activity advances by 10.
        params.put("status", "2");

        String serverUrl = "https://api.example/";
        addSubscribe(RequestUtils.stringRequest(serverUrl + "home/my/casebuynew", null, params, 1058));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) { // 结果回调

        if (messageEvent.getEventType() == 1058) {
            BaseBean commitDataBasicInfoBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            if (commitDataBasicInfoBean.getCode() == 1) {
                getView().setBuyedCaseList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CollectionCaseBean.class));
            }else {
                Tip.showTip(context,"数据出错！");
            }
        }
    }
}
