/*
 * Handles the first step of password reset: requesting a verification code for a phone number,
 * then passing phone and code on to the second step's page. It also receives EventBus event 3002,
 * which ResetPassTwoPresenterImpl posts after a successful reset and login, and finishes its own
 * activity when that arrives. Every method except receiveData checks that a view is attached
 * before acting.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.ResetPassOnePresenter;
import com.priritra.dfmeishi.mvp.login.ResetPassOneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ResetPassOnePresenterImpl extends MvpBasePresenter<ResetPassOneView> implements ResetPassOnePresenter {
    private Context mContext;

    public ResetPassOnePresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void getVerfyCode(String phone, String email, String type) {
        if (isViewAttached()) {
            // Only phone is checked; email is passed as "any2" without a check.
            if (TextUtils.isEmpty(phone)) {
                Tip.showTip(mContext, "请输入手机号或邮箱");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("any1", phone);
            params.put("any2", email);
            // Uses the getvalidcode endpoint, unlike registration's getregistervalidcode, and
            // shows a "sending the code" tip as soon as the request is subscribed.
            addSubscribe(
                    ServerApi.getString(
                            "https://api.service.example/home/usercenter/getvalidcode",
                            null,
                            params
                    )
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    Tip.showTip(mContext, "正在发送验证码");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<String>() {
                                        @Override
                                        public void call(String s) {
                                            SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                                            // Code 1 shows "code sent"; any other code shows the
                                            // server's msg text.
                                            if (simpleResponse.code == 1) {
                                                Tip.showTip(mContext, "已发送验证码");
                                            } else {
                                                Tip.showTip(mContext, simpleResponse.msg);
                                            }
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Tip.showTip(mContext, "验证码发送失败");
                                            throwable.printStackTrace();
                                        }
                                    }
                            )
            );
        }
    }

    /**
     * Called by EventBus on the main thread; only type 3002 closes the page, every other type is
     * ignored. It has no attachment check itself, closeResetPassOne does that.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent messageEvent) {
        int type = messageEvent.getEventType();
        if (3002 == type) {
            closeResetPassOne();
        }
    }

    @Override
    public void closeResetPassOne() {
        // mContext must be a FireflyMvpActivity, or the cast throws ClassCastException.
        if (isViewAttached()) {
            ((FireflyMvpActivity) mContext).finish();
        }
    }

    @Override
    public void routeToResetPassTwo(String phone, String validCode) {
        if (isViewAttached()) {
            // Both phone and code must be non-empty; no request is made in this step, so the code
            // is not checked against the server before moving on.
            if (TextUtils.isEmpty(phone) | TextUtils.isEmpty(validCode)) {
                Tip.showTip(mContext, "请检测输入账号和验证码");
                return;
            }
            EasteatRouter.routeToFrogetPassWordTwo(mContext, phone, validCode);
        }
    }
}
