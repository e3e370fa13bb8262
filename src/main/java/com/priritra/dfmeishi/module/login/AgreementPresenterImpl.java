/*
 * Drives AgreementView. getIntent reads the label extra, sets the matching title and calls
 * getData. getData requests the text for that label and, on the main thread, passes it to
 * showContent or shows a tip. Each entry point checks isViewAttached first, so nothing is pushed
 * to a detached view. The Context given at construction is used for tips and, in closeAgreement,
 * is cast to the activity to finish it.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Context;
import android.content.Intent;

import com.priritra.dfmeishi.bean.login.AgreementBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.AgreementPresenter;
import com.priritra.dfmeishi.mvp.login.AgreementView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AgreementPresenterImpl extends MvpBasePresenter<AgreementView> implements AgreementPresenter {

    /**
     * Has to be the hosting FireflyMvpActivity, since closeAgreement casts it to one.
     */
    private Context mContext;

    public AgreementPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getIntent(Intent intent) {
        if (isViewAttached()) {
            // A missing extra defaults to 1. Label 1 gives the user service agreement title and 2
            // the disclaimer; any other value, e.g. 3 or 0, gives the submission guidelines. The
            // same label is then sent to the server.
            int label = intent.getIntExtra(EasteatKey.LABEL, 1);
            if (label == 1) {
                getView().showTitle("用户服务协议");
            } else if (label == 2) {
                getView().showTitle("免责声明");
            } else {
                getView().showTitle("投稿须知");
            }
            getData(label);
        }
    }

    @Override
    public void closeAgreement() {
        if (isViewAttached()) {
            ((FireflyMvpActivity) mContext).finish();
        }
    }

    @Override
    public void getData(int label) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("label", label);
            // The label goes out as the "label" parameter, and the resulting subscription is
            // registered through addSubscribe.
            addSubscribe(ServerApi.getString("https://api.example/home/pact/detail?", null, params)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        // Runs on the main thread because of the observeOn above, so it may update
                        // the view directly.
                        @Override
                        public void call(String s) {
                            SimpleResponse response = GsonUtil.getInstance()
                                    .json2Bean(s, SimpleResponse.class);
                            // The reply is parsed twice. The first pass reads it as SimpleResponse
                            // just for code and msg. Only when code is 1 is it parsed again as
                            // AgreementBean to reach data.content. Any other code shows msg as a
                            // tip.
                            if (response.code == 1) {
                                AgreementBean agreementBean = GsonUtil.getInstance().json2Bean(s, AgreementBean.class);
                                String content = agreementBean.getData().getContent();
                                getView().showContent(content);
                            } else {
                                Tip.showTip(mContext, response.msg);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network errors and errors thrown while handling the reply land here
                            // and show a generic failure tip.
                            Tip.showTip(mContext, "获取内容失败");
                            throwable.printStackTrace();
                        }
                    }));
        }
    }
}
