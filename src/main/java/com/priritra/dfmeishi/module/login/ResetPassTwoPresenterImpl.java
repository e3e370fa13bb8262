/*
 * Finishes password reset and logs the user straight in: saveAndLogin sends phone, verification
 * code and new password to the reset endpoint, and on success chains a second request to the login
 * endpoint with the same phone and password. A successful login stores token, user_id and userType
 * through SPUtil, finishes this activity and posts events 3002 and 3001; ResetPassOnePresenterImpl
 * closes its own page on 3002. Both requests' subscriptions go through addSubscribe, the inner one
 * only after the outer result arrives. Results are handled on the Android main thread and parsed
 * as SimpleResponse before branching on code.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.User;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.ResetPassTwoPresenter;
import com.priritra.dfmeishi.mvp.login.ResetPassTwoView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ResetPassTwoPresenterImpl extends MvpBasePresenter<ResetPassTwoView> implements ResetPassTwoPresenter {
    private Context mContext;

    public ResetPassTwoPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveAndLogin(final String phone, String validCode, final String password, String newPassword) {
        if (isViewAttached()) {
            // Both password fields must be filled and equal; phone and validCode are sent without
            // any check here.
            if (TextUtils.isEmpty(password) | TextUtils.isEmpty(newPassword)) {
                Tip.showTip(mContext, "请检测输入的信息");
                return;
            }
            if (!password.equals(newPassword)) {
                Tip.showTip(mContext, "两次输入的密码不一致");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("username", phone);
            params.put("validcode", validCode);
            params.put("password", password);
            addSubscribe(
                    ServerApi.getString(
                            "https://api.service.example//home/user/resetpassword?",
                            null,
                            params
                    )
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    // Shown when the reset request is subscribed, before its
                                    // result.
                                    Tip.showTip(mContext, "正在修改密码");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<String>() {
                                        @Override
                                        public void call(String s) {
                                            SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                                            // Code 1 starts the login request, code 100 means the
                                            // verification code expired and a new one is needed,
                                            // and any other code shows a generic failure tip.
                                            if (simpleResponse.code == 1) {
                                                Tip.showTip(mContext, "重置密码成功");
                                                // Fresh params for login: the same phone and
                                                // password as the reset, without the verification
                                                // code.
                                                HttpParams params = new HttpParams();
                                                params.put("username", phone);
                                                params.put("password", password);
                                                // The login request is built and subscribed inside
                                                // the reset result callback, and its Subscription is
                                                // passed to addSubscribe only afterwards.
                                                Subscription subscribe =
                                                        ServerApi.getString(
                                                                "https://api.service.example/home/user/index",
                                                                null,
                                                                params
                                                        ).doOnSubscribe(new Action0() {
                                                            @Override
                                                            public void call() {
                                                                Tip.showTip(mContext, "正在登录");
                                                            }
                                                        }).observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new Action1<String>() {
                                                                               @Override
                                                                               public void call(String s) {

                                                                                   SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                                                                                   if (simpleResponse.code == 1) {
                                                                                       // On code 1 the body is parsed again as User;
                                                                                       // getData() must return a non-null object, or the
                                                                                       // next reads throw NullPointerException.
                                                                                       User user = GsonUtil.getInstance().json2Bean(s, User.class);
                                                                                       SPUtil.putString(mContext, "token", user.getData().getToken());
                                                                                       // user_id and userType are turned into strings by
                                                                                       // concatenation because SPUtil.putString stores
                                                                                       // strings.
                                                                                       SPUtil.putString(mContext, "user_id", user.getData().getUser_id() + "");
                                                                                       SPUtil.putString(mContext, "userType", user.getData().getUserType() + "");
                                                                                       Tip.showTip(mContext, "登录成功！");
                                                                                       // This activity is finished before the events go
                                                                                       // out; 3002 makes ResetPassOnePresenterImpl close
                                                                                       // the first step, and 3001 is the same event
                                                                                       // registration posts.
                                                                                       closeResetPassTwo();
                                                                                       EventBus.getDefault().post(new MessageEvent(3002));

                                                                                       EventBus.getDefault().post(new MessageEvent(3001));

                                                                                   } else {
                                                                                       // Any non-1 login code is reported as a wrong
                                                                                       // username or password, even though the reset just
                                                                                       // succeeded with these values.
                                                                                       Tip.showTip(mContext, "用户名或密码错误！");
                                                                                   }
                                                                               }
                                                                           },
                                                                        new Action1<Throwable>() {
                                                                            @Override
                                                                            public void call(Throwable throwable) {
                                                                                // Errors from the login request end here; the
                                                                                // password has already been reset at this point, so
                                                                                // only the automatic login failed.
                                                                                Tip.showTip(mContext, "登录失败");
                                                                                throwable.printStackTrace();
                                                                            }
                                                                        }
                                                                );
                                                addSubscribe(subscribe);
                                            } else if (simpleResponse.code == 100) {
                                                Tip.showTip(mContext, "验证码已失效！请重新获取");
                                            } else {
                                                Tip.showTip(mContext, "修改密码失败！");
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Errors from the reset request itself end here,
                                            // before any login is attempted.
                                            Tip.showTip(mContext, "修改密码失败");
                                            throwable.printStackTrace();
                                        }
                                    }
                            )
            );
        }
    }

    @Override
    public void closeResetPassTwo() {
        // mContext must be a FireflyMvpActivity, or this cast throws ClassCastException.
        if (isViewAttached()) {
            ((FireflyMvpActivity) mContext).finish();
        }
    }
}
