/*
 * Loads the "mine" page data using the stored token. getData sends the token with request tag 1137
 * only when a token exists. receiveShopCarBean checks whether the response text contains
 * "success". If it does, the JSON is parsed into FamousBean for the view. Otherwise it shows a
 * "login expired" tip and asks the view to re-login.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.mvp.mine.IMinePresenter;
import com.priritra.dfmeishi.mvp.mine.IMineView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePresenterImpl extends MvpBasePresenter<IMineView> implements IMinePresenter {
    private Context mContext;
    private String token;

    public MinePresenterImpl(Context mContext) {
        this.mContext = mContext;
        // Read once at construction. getData reads it again, so a login made later is still picked
        // up.
        token = SPUtil.getString(this.mContext, "token", "");

    }


    @Override
    public void getData() {
        if (isViewAttached()) {
            token = SPUtil.getString(mContext, "token", "");
            // With no token there is no request at all, and so no callback either.
            if (!TextUtils.isEmpty(token)){
                HttpParams params = new HttpParams();
                params.put("token", token);
                addSubscribe(RequestUtils.stringRequest("https://app.example/home/myhome/index", null, params, 1137));
                Log.d("HHH","https://app.example/home/my/indexFF");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 1137:
                // This is a plain substring test on the raw response. Any response whose text
                // lacks "success" is treated as an expired identity.
                if (messageEvent.getEventMsg().contains("success")){
                    Log.d("HHHH","receiveShopCarBean: "+messageEvent.getEventMsg());
                    getView().setData(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),FamousBean.class));
                }else {
                    Tip.showTip(mContext,"身份信息过期，请重新登录！");
                    getView().reLogin();
                }
                break;
        }
    }
}
