/*
 * Drives three login routes and reports each server reply to LoginView. Account login checks both
 * fields locally before posting, and Alipay login posts the auth code it is given. WeChat login is
 * split across calls: requestWechatAuth registers this presenter on the default EventBus, and
 * onWechatCode turns the returned code into an access-token GET. The screen then calls
 * getWechatUserInfo and wechatLogin with what each reply gave it. detachView unregisters, so the
 * subscription ends with the view.
 */
package com.priritra.dfmeishi.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.AliUserInfo;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.UserInfoByServer;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.view.LoginView;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.priritra.lib_net.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with account (phone or email) and password, with WeChat and with Alipay. The WeChat chain:
 * requestWechatAuth asks the WeChat app, WXEntryActivity posts the code (WechatPayEvent 2034),
 * the code is exchanged for an access token (onWechatAccess), the screen asks for the user info
 * (onWechatUserInfo) and logs in with the openid (onServerLogin).
 */
public class LoginPresenter extends RequestPresenter<LoginView> {

    /**
     * This event type marks a WechatPayEvent as a login code. onWechatCode ignores events of any
     * other type that use the same event class.
     */
    static final int WECHAT_LOGIN_CODE = 2034;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(Context context, String account, String password) {
        // An empty account or password stops here with a message and no request is sent.
        // TextUtils.isEmpty treats null as empty too.
        if (TextUtils.isEmpty(account)) {
            view.showMessage("手机号或邮箱为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showMessage("输入密码为空");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("password", password);
        post(EasteatConfig.USER_LOGIN, params, UserBean.class, view::onUserLogin);
    }

    public void aliLogin(String authCode) {
        post(EasteatConfig.ALI_GET_USER_INFO, new HttpParams("auth_code", authCode), AliUserInfo.class,
                view::onAliLogin);
    }

    public void requestWechatAuth(Context context) {
        // The api object is built and registered on every call. If the WeChat app is missing, the
        // method returns before registering with EventBus, so no code event is awaited.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID, true);
        api.registerApp(AppConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            view.showMessage("未安装微信");
            return;
        }
        // The isRegistered guard lets the request run twice without EventBus rejecting a second
        // register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope covers the later user-info call. WeChat sends state back with
        // its response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * The authorisation code from WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatCode(WechatPayEvent event) {
        // Both the type and a non-empty code must hold; otherwise the event is dropped without
        // telling the view.
        if (event.getType() == WECHAT_LOGIN_CODE && !TextUtils.isEmpty(event.getCode())) {
            HttpParams params = new HttpParams();
            params.put("appid", EasteatKey.WECHAT_APP_ID);
            params.put("secret", EasteatKey.WECHAT_APP_SECRET);
            params.put("code", event.getCode());
            params.put("grant_type", "authorization_code");
            get(EasteatConfig.GET_WECHAT_ACCESS, params, WechatAccessBean.class, view::onWechatAccess);
        }
    }

    /**
     * The screen calls this after onWechatAccess, with the token and openid from that reply. Like
     * the code exchange, this is a GET rather than a post.
     */
    public void getWechatUserInfo(String accessToken, String openid) {
        HttpParams params = new HttpParams();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        get(EasteatConfig.GET_REFRESH_WECHAT_USERINFO, params, WechatUserInfo.class, view::onWechatUserInfo);
    }

    public void wechatLogin(String openid, String nickname, String headImgUrl) {
        HttpParams params = new HttpParams();
        // The openid is sent under the key wechat, with the nickname and picture address beside
        // it.
        params.put("wechat", openid);
        params.put("name", nickname);
        params.put("headUrl", headImgUrl);
        post(EasteatConfig.GET_USERINFO_BY_SERVER, params, UserInfoByServer.class, view::onServerLogin);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void detachView() {
        // Unregistering here ends the subscription together with the view, and the next
        // requestWechatAuth registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.detachView();
    }
}
