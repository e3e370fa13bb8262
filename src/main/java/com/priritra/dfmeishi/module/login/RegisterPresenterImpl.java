/*
 * Drives the registration screen: it tracks whether the agreement checkbox is ticked, requests a
 * verification code for a phone number, and submits phone, password and code to the register
 * endpoint. Both network calls follow one pattern: build HttpParams, call ServerApi.getString,
 * move results to the Android main thread, parse the JSON into SimpleResponse and branch on its
 * code. checkPassWord reads the state that imageCheckClick sets, so the box must be ticked through
 * that method before a submission gets past validation. Every public method does nothing unless a
 * view is attached, and closing relies on the context being a FireflyMvpActivity.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.RegisterUser;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.RegisterPresenter;
import com.priritra.dfmeishi.mvp.login.RegisterView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RegisterPresenterImpl extends MvpBasePresenter<RegisterView> implements RegisterPresenter {
    private Context mContext;
    /**
     * Agreement checkbox state: 1 means not ticked, 2 means ticked. It starts at 1, so
     * registration is refused until imageCheckClick(1) has run.
     */
    private int checkState = 1;

    public RegisterPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void imageCheckClick(int onOff) {
        if (isViewAttached()) {
            // onOff 1 ticks the box (state 2) and shows the checked image; any other value, for
            // example 0, unticks it (state 1).
            if (onOff == 1) {
                checkState = 2;
                getView().showImageCheck();
            } else {
                checkState = 1;
                getView().showImageUnCheck();
            }
        }
    }

    @Override
    public void getVerfyCode(String phone, String email, String type) {
        if (isViewAttached()) {
            // Only phone is checked for emptiness; email is sent as "any2" without any check.
            if (TextUtils.isEmpty(phone)) {
                Tip.showTip(mContext, "未填写手机号或邮箱");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("any1", phone);
            params.put("any2", email);
            // The request's subscription is handed to addSubscribe; the doOnSubscribe hook below
            // has an empty body.
            addSubscribe(
                    ServerApi.getString(
                            "https://api.service.example/home/usercenter/getregistervalidcode",
                            null,
                            params
                    )
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<String>() {
                                        @Override
                                        public void call(String s) {
                                            // The raw JSON is parsed into SimpleResponse; only
                                            // code 1 counts as sent, and any other code shows the
                                            // server's msg text as the tip.
                                            SimpleResponse simpleResponse = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                                            Log.d("ZHUCEA", simpleResponse.code + "");
                                            Log.d("ZHUCEA", simpleResponse.msg + "");
                                            if (simpleResponse.code == 1) {
                                                Tip.showTip(mContext, "已发送验证码");
                                                // The view's weizhuce() is called only on code 1,
                                                // after the "code sent" tip.
                                                getView().weizhuce();
                                            } else {
                                                Tip.showTip(mContext, simpleResponse.msg);
                                            }
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Network or parsing errors land here with a fixed
                                            // "sending the code failed" tip.
                                            Tip.showTip(mContext, "验证码发送失败");
                                            throwable.printStackTrace();
                                        }
                                    }
                            )
            );
        }
    }

    @Override
    public void checkPassWord(final String phone, final String validCode, String password, String newPassWord) {
        if (isViewAttached()) {
            // Validation runs in order: all four fields non-empty, then the two passwords equal,
            // then the agreement ticked (checkState 2). The first failing check shows its tip and
            // returns before any request is built.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validCode) | TextUtils.isEmpty(password) | TextUtils.isEmpty(newPassWord)) {
                Tip.showTip(mContext, "请检查输入的信息");
                return;
            }
            if (!password.equals(newPassWord)) {
                Tip.showTip(mContext, "两次输入的密码不一致");
                return;
            }
            if (checkState != 2) {
                Tip.showTip(mContext, "请选择接受用户服务协议");
                return;
            }
            // Only the first password goes to the server; newPassWord serves solely for the match
            // check above.
            HttpParams params = new HttpParams();
            params.put("username", phone);
            params.put("password", password);
            params.put("validcode", validCode);
            addSubscribe(
                    ServerApi.getString(
                            "https://api.service.example/home/user/register",
                            null,
                            params
                    )
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    // Runs when the request is subscribed, before any result, so
                                    // the "registering" tip appears at once.
                                    Tip.showTip(mContext, "注册中");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<String>() {
                                        @Override
                                        public void call(String s) {
                                            // The body is parsed twice: first into SimpleResponse
                                            // to read code, then, on code 1, into RegisterUser,
                                            // which is only logged.
                                            SimpleResponse code = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                                            if (code.code == 1) {
                                                RegisterUser registerUser = GsonUtil.getInstance().json2Bean(s, RegisterUser.class
                                                );
                                                Logger.d("成功---" + registerUser.toString());
                                                Tip.showTip(mContext, "注册成功,请登录");
                                                // On success event 3001 is posted, the login page is
                                                // opened, and only then closeRegister finishes this
                                                // activity.
                                                EventBus.getDefault().post(new MessageEvent(3001));
                                                EasteatRouter.routeToLoginPage(mContext);
                                                closeRegister();
                                            } else if (code.code == 103) {
                                                Tip.showTip(mContext, "用户已存在");
                                            } else if (code.code == 101 || code.code == 102) {
                                                Tip.showTip(mContext, "验证码错误");
                                            } else if (code.code == 404) {
                                                Tip.showTip(mContext, code.msg);
                                            }
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Tip.showTip(mContext, "注册失败");
                                            throwable.printStackTrace();
                                        }
                                    }
                            )
            );
        }
    }

    @Override
    public void routeToAgreement() {
        if (isViewAttached()) {
            EasteatRouter.routeAgreement(mContext, 1);
        }
    }

    @Override
    public void closeRegister() {
        // mContext must be a FireflyMvpActivity; any other Context makes this cast throw
        // ClassCastException.
        if (isViewAttached()) {
            ((FireflyMvpActivity) mContext).finish();
        }
    }
}
