/*
 * Serves the three requests of INewHomeView and routes their answers back to it. getData uses an
 * OkHttp callback that hands the parsed Bean straight to setShujuDate. getSign and getchoise fire
 * requests through RequestUtils, and their replies return later as EventBus MessageEvents, matched
 * by the codes 1135 and 3017 in receiveShopCarBean. Each request is skipped when no view is
 * attached.
 */
package com.priritra.dfmeishi.module.newhome;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.QianDao;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class  NewHomePresenterImpl extends MvpBasePresenter<INewHomeView> implements INewHomePresenter {
    private Context mContext;
    /**
     * Read once from SPUtil when the presenter is built, defaulting to empty, so a token stored
     * later is not seen by this instance.
     */
    private String token;

    public NewHomePresenterImpl(Context context) {
        this.mContext = context;
        token = SPUtil.getString(mContext, "token", "");
    }


    @Override
    public void getData(String uid) {
        if (isViewAttached()) {//当连续点击多次时，如果任然页面已经销毁或者未连接时，就舍弃这次操作。
            // onFailed is empty, so a failed request leaves the view as it was.
            OkHttp3Utils.doGet("https://app-host.example/home/index/newindex?label=1&label_banner=6&num=5&num_fame=3&num_subject=3&number_banner=6&post_num=6&uid="+uid,new GsonObjectCallback<Bean>() {

                @Override
                public void onUi(Bean bean) {
                    getView().setShujuDate(bean);
                }

                @Override
                public void onFailed(Call call, IOException e) {

                }
            });
        }

    }

    @Override
    public void getSign(String uid) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("uid",uid);
            // The reply comes back as a MessageEvent tagged 1135; addSubscribe registers the
            // request with MvpBasePresenter.
            this.addSubscribe(RequestUtils.stringRequest("https://app-host.example/home/sign/sign", null, httpParams, 1135));
        }
    }

    @Override
    public void getchoise(String userid, String usertype) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid",userid);
            httpParams.put("usertype",usertype);
            // Its reply arrives as a MessageEvent tagged 3017.
            RequestUtils.stringRequest("https://app-host.example/home/index/usertype", null, httpParams, 3017);
        }
    }

    /**
     * Delivered on the main thread by EventBus, and only while this object is registered; the
     * event type chooses the branch. For example, 1135 with a message containing success becomes a
     * QianDao for setSign, while 3017 is parsed as ChoiseSFBean without that check. Type 1136 is
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        if (event.getEventType() == 1136) {
            Log.d("receiveData", event.getEventType() + "");
            if (event.getEventMsg().contains("success")) {
            }
        } else if (event.getEventType() == 1135) {
            if (event.getEventMsg().contains("success")) {
                getView().setSign(GsonUtil.getInstance().json2Bean(event.getEventMsg(),QianDao.class));
            }
        } else if (event.getEventType() == 3017){
            getView().choiseBean(GsonUtil.getInstance().json2Bean(event.getEventMsg(),ChoiseSFBean.class));
        }
    }
}
