/*
 * Runs the login screen's three sign-in routes: password, WeChat and Alipay. Password login runs
 * one Rx request and handles its reply inline. The WeChat and Alipay routes are chains of
 * RequestUtils.stringRequest calls, each tagged with a numeric event type. Every MessageEvent
 * reply is delivered to all the @Subscribe methods, and each one acts only on its own type and
 * starts the next step: WeChat goes 2034 code, 2043 access token, 2037 user info, 2038 server
 * login; Alipay goes 1083 auth string, SDK auth on a worker thread, then 1082 server login.
 * Requests are skipped while no view is attached, and a successful login ends in closeLogin.
 */
package com.priritra.dfmeishi.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.AliUserInfo;
import com.priritra.dfmeishi.bean.login.User;
import com.priritra.dfmeishi.bean.login.UserInfoByServer;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.LoginEventBus;
import com.priritra.dfmeishi.module.settings.ChangePhoneActivity;
import com.priritra.dfmeishi.mvp.login.LoginPresenter;
import com.priritra.dfmeishi.mvp.login.LoginView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.LoginUtils;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class LoginPresenterImpl extends MvpBasePresenter<LoginView> implements LoginPresenter {

    /**
     * closeLogin casts mContext to FireflyMvpActivity and startActivity is called on it, so the
     * constructor must receive that activity; activity is kept separately because AuthTask needs
     * an Activity.
     */
    private Context mContext;
    private Activity activity;
    /**
     * Tags the Message that carries the Alipay auth result map from showAuthPage's worker thread
     * to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private IWXAPI mAPI;

    public LoginPresenterImpl(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        // The app id is registered once here so that the sendReq call in weiXinLogin is accepted
        // by WeChat.
        mAPI = WXAPIFactory.createWXAPI(mContext, EasteatKey.WECHAT_APP_ID, true);
        mAPI.registerApp(EasteatKey.WECHAT_APP_ID);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Calls the one-argument overload, which is the Alipay server login; the
                        // two-argument getUserInfo belongs to the WeChat chain.
                        getUserInfo(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 支付宝登录
     * @param authCode
     */
    private void getUserInfo(String authCode){
        if (isViewAttached()) {

            HttpParams params = new HttpParams("auth_code", authCode);
            // The reply comes back as a MessageEvent of type 1082, which receiveWechatCode
            // handles; the tag here and the check there must match.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/user/login_alipay", null, params, 1082));
        }
    }


    /**
     * Both fields must be non-empty, or a tip is shown and no request is sent. The progress dialog
     * opens on subscribe and is closed in the code 1 branch, the code 0 branch and the error
     * callback.
     */
    @Override
    public void normalLogin(String username, String password) {

        if (isViewAttached()) {
            if (TextUtils.isEmpty(username)) {
                Tip.showTip(mContext, "手机号或邮箱为空");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Tip.showTip(mContext, "输入密码为空");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("username", username);
            params.put("password", password);

            // doOnSubscribe shows the dialog when the request starts, and observeOn moves the
            // result to the main thread so that the toasts and dialog calls below run there.
            Subscription sub = ServerApi.getString("https://api.example/home/user/index", null, params)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogUtil.showDialog(mContext, "网络玩命加载中.....");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Log.d("VHGNWIUS", s + "");
                            // The reply is parsed twice: first as SimpleResponse to read code and
                            // msg, then as User only on success, to reach the data fields.
                            SimpleResponse response = GsonUtil.getInstance().json2Bean(s, SimpleResponse.class);
                            if (response.code == 1) {
                                ProgressDialogUtil.cancelDialog();
                                User user = GsonUtil.getInstance().json2Bean(s, User.class);
                                // All four values are stored as strings; numeric fields get ""
                                // appended to convert them.
                                SPUtil.putString(mContext, EasteatKey.USER_TOKEN, user.getData().getToken());
                                SPUtil.putString(mContext, EasteatKey.USER_ID, user.getData().getUser_id() + "");
                                SPUtil.putString(mContext, EasteatKey.USER_TYPE, user.getData().getUserType() + "");
                                SPUtil.putString(mContext, EasteatKey.USER_NAME, user.getData().getNick_name() + "");
                                Tip.showTip(mContext, "登录成功！");
                                int id = user.getData().getUser_id();
                                // A sticky post lets subscribers that register after this screen
                                // closes still receive the logged-in user id.
                                EventBus.getDefault().postSticky(new LoginEventBus(id));
                                closeLogin();
                            } else if (response.code == 0) {
                                ProgressDialogUtil.cancelDialog();
                                Tip.showTip(mContext, response.msg);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ProgressDialogUtil.cancelDialog();
                            Tip.showTip(mContext, "登录失败");
                            throwable.printStackTrace();
                        }
                    });
            addSubscribe(sub);
        }
    }

    /**
     * 关闭登录页
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        // Every MessageEvent reaches this method as well; only type 3001 closes the screen, and
        // other types fall through to the other subscribers.
        int eventType = event.getEventType();
        if (3001 == eventType) {
            closeLogin();
        }

    }

    @Override
    public void weiXinLogin() {
        if (isViewAttached()) {
            // Sending the auth request without WeChat installed would have nothing to answer it,
            // so the check stops here with a tip.
            final boolean isWeixinInfaller = LoginUtils.isWeixinInstall(mContext);
            if (!isWeixinInfaller) {
                Tip.showTip(mContext, "未安装微信");
                return;
            }

            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what allows the later sns/userinfo call in the
            // two-argument getUserInfo to return the nickname and avatar.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // The auth code comes back asynchronously; the chain continues when a MessageEvent of
            // type 2034 arrives in receiveWechatCode.
            mAPI.sendReq(req);
        }
    }

    @Override
    public void zhiFuBaoLogin() {
        if (isViewAttached()) {
            // Asks the server for the Alipay auth parameter string; the reply arrives as type 1083
            // and is passed to showAuthPage.
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/user/alipay_account_auth", null, null, 1083));
        }
    }

    /**
     * 支付宝登录渲染界面
     *
     * @param params
     */
    private void showAuthPage(final String params) {
        // authV2 blocks until the user finishes on the Alipay page, so it runs on a new thread,
        // and its result map goes back through mHandler.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(params, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 接收微信的code
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatCode(MessageEvent eventBus) {
        // The dialog shown here stays open through the 2043, 2037 and 2038 steps; each failure
        // branch in those steps, or an ErrorEvent, closes it.
        if (eventBus.getEventType() == 2034) {
            ProgressDialogUtil.showDialog(mContext);
            getWechatAccess(eventBus.getEventMsg());
        }
        //支付宝登录用
        if (eventBus.getEventType() == 1083) {
            JSONObject jsonObject = null;
            try {
                // The Alipay page opens only when the reply has code 1 and a data field; any other
                // well-formed reply is ignored, and a parse failure shows a tip.
                jsonObject = new JSONObject(eventBus.getEventMsg());
                if (jsonObject.has("code") && jsonObject.getInt("code") == 1 && jsonObject.has("data")) {
                    showAuthPage(jsonObject.getString("data"));
                }
            } catch (Exception E) {
                E.printStackTrace();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
        if (eventBus.getEventType() == 1082) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(eventBus.getEventMsg());
                // On code 1, the id and token are stored under the literal keys "user_id" and
                // "token".
                if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                    Tip.showTip(mContext, "登录成功！");
                    AliUserInfo userInfo = GsonUtil.getInstance().json2Bean(eventBus.getEventMsg(), AliUserInfo.class);
                    SPUtil.putString(mContext, "user_id", userInfo.getData().getId());
                    SPUtil.putString(mContext, "token", userInfo.getData().getToken());

                    LoggerUtils.showEventBusLog(eventBus.getEventMsg());

                    String phone = userInfo.getData().getPhone();
                    // With no phone on the account, the user is sent to ChangePhoneActivity with
                    // type 1 and an empty phone. closeLogin runs in both branches, so the login
                    // screen is finished either way.
                    if (TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("phone", "");
                        closeLogin();
                        mContext.startActivity(intent);
                    } else {
                        closeLogin();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
    }

    /**
     * 获取微信授权的token
     *
     * @param code
     */
    private void getWechatAccess(String code) {
        // Exchanges the WeChat code for an access token using the app id, app secret and
        // grant_type authorization_code; the reply arrives as type 2043.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("code", code);
            params.put("appid", EasteatKey.WECHAT_APP_ID);
            params.put("secret", EasteatKey.WECHAT_APP_SECRET);
            params.put("grant_type", "authorization_code");
            Log.d("jjhkjhkjhiu", "code==" + code + "appid==" + EasteatKey.WECHAT_APP_ID);
            addSubscribe(RequestUtils.stringRequest("https://api.weixin.qq.com/sns/oauth2/access_token?", params,
                    2043));
        }
    }

    /**
     * 微信授权成功后的Token
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatAccess(MessageEvent eventBus) {
        if (eventBus.getEventType() == 2043) {
            try {
                // A reply containing "errcode" is treated as a failure. A missing access_token or
                // openid fails too, and every failure branch, including a parse exception, cancels
                // the dialog.
                if (eventBus.getEventMsg().contains("errcode")) { //授权失败了
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(mContext, "数据异常,请重试");
                } else {
                    WechatAccessBean wechatAccessBean = new Gson().fromJson(eventBus.getEventMsg(), WechatAccessBean.class);
                    if (TextUtils.isEmpty(wechatAccessBean.getAccess_token()) || TextUtils.isEmpty(wechatAccessBean.getOpenid())) {
                        ProgressDialogUtil.cancelDialog();
                        Tip.showTip(mContext, "数据异常,请重试");
                    } else {
                        // Calls the two-argument overload, which fetches the WeChat profile as
                        // event 2037.
                        getUserInfo(wechatAccessBean.getAccess_token(), wechatAccessBean.getOpenid());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @param accesstoken
     * @param openid
     */
    private void getUserInfo(String accesstoken, String openid) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("access_token", accesstoken);
            params.put("openid", openid);
            Log.d("dkjhaskjdhaskjda", "openid?" + openid);
            addSubscribe(RequestUtils.stringRequest("https://api.weixin.qq.com/sns/userinfo?", null, params,
                    2037));
        }
    }

    /**
     * 接收微信回传的用户详细信息
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatUserInfo(MessageEvent eventBus) {
        if (eventBus.getEventType() == 2037) {
            // Same "errcode" test as the token step; on success only openid, nickname and
            // headimgurl are forwarded to the server.
            if (eventBus.getEventMsg().contains("errcode")) { //授权失败了
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "数据异常,请重试");
            } else {
                WechatUserInfo wechatUserInfo = GsonUtil.getInstance().json2Bean(eventBus.getEventMsg(), WechatUserInfo.class);
                //微信用户信息，在这里拿到openid去请求服务器
                getUserInfoByServer(wechatUserInfo.getOpenid(), wechatUserInfo.getNickname(), wechatUserInfo.getHeadimgurl());
            }
        }
    }
    /**
     * 通过openid请求登陆服务器
     *
     * @param openid
     */
    private void getUserInfoByServer(String openid, String name, String headUrl) {

        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // The openid is sent under the "wechat" key; the server reply arrives as type 2038.
            params.put("wechat", openid);
            params.put("name", name);
            params.put("headUrl", headUrl);
            Log.d("dadkjdaskjdasada", openid);
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/user/login_weixin?", null, params,
                    2038));
        }
    }
    /**
     * 接收从服务器获取到的用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserInfoByServer(MessageEvent eventBus) {
        if (eventBus.getEventType() == 2038) {
            try {
                JSONObject jsonObject = new JSONObject(eventBus.getEventMsg());
                // getInt throws JSONException if "code" is missing, which the catch below turns
                // into a tip and a closed dialog.
                int code = jsonObject.getInt("code");
                if (code == 1) { //成功登陆
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(mContext, "登录成功");
                    UserInfoByServer userInfoByServer = GlobalGSon.getInstance().fromJson(eventBus.getEventMsg(), UserInfoByServer.class);
                    SPUtil.put(mContext, "token", userInfoByServer.getData().getToken());
                    SPUtil.put(mContext, "user_id", userInfoByServer.getData().getId());
                    // Same phone rule as the Alipay 1082 branch: with an empty phone the user goes
                    // on to ChangePhoneActivity after this screen closes.
                    String phone = userInfoByServer.getData().getPhone();
                    if (TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("phone", "");
                        closeLogin();
                        mContext.startActivity(intent);
                    } else {
                        closeLogin();
                    }
                } else {
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(mContext, "数据异常,请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
    }

    /**
     * 发生错误会调用这个方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent errorEvent) {
        // ErrorEvent carries no request tag, so an error from any request closes the dialog and
        // shows the same tip.
        ProgressDialogUtil.cancelDialog();
        Tip.showTip(mContext, "数据异常,请重试");
    }

    @Override
    public void routerRegister() {
        if (isViewAttached()) {
            EasteatRouter.routeToRegister(mContext);
        }
    }

    @Override
    public void routerFrogetPassWord() {
        if (isViewAttached()) {
            EasteatRouter.routeToFrogetPassWordOne(mContext);
        }
    }

    @Override
    public void closeLogin() {
        // Finishes the hosting activity through the cast; it does nothing while no view is
        // attached.
        if (isViewAttached()) {
            ((FireflyMvpActivity) mContext).finish();
        }
    }
}
