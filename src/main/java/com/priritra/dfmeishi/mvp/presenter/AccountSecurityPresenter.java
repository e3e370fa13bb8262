/*
 * Each public method fills an HttpParams, mostly starting from tokenParams(), and hands it to the
 * inherited post or get along with a reply class and a view method reference, so each reply lands
 * on one AccountSecurityView callback. WeChat binding spans several calls. authorizeWechat
 * registers this presenter on the default EventBus and starts authorisation, and onWechatCode
 * turns the returned code into an access-token request. getWechatUserInfo and bindWechat are
 * public and nothing here calls them, so the screen drives those steps. The EventBus registration
 * lasts until detachView.
 */
package com.priritra.dfmeishi.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.AccuntSafeBean;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.view.AccountSecurityView;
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
 * Account security: what is bound (phone, email, WeChat, Alipay), binding WeChat (authorisation
 * through the WeChat app, WechatPayEvent 1084 from WXEntryActivity, access token, user info, bind)
 * and Alipay (auth info, the screen's AuthTask, bind), and unbinding WeChat.
 */
public class AccountSecurityPresenter extends RequestPresenter<AccountSecurityView> {

    /**
     * onWechatCode acts only on events of this type, so other events posted on the same bus are
     * left alone.
     */
    static final int WECHAT_BIND_CODE = 1084;

    public AccountSecurityPresenter(AccountSecurityView view) {
        super(view);
    }

    public void loadAccountSafe() {
        post(EasteatConfig.ACCOUNT_SAFE, tokenParams(), AccuntSafeBean.class, view::onSafeDataLoaded);
    }

    /**
     * type 1 = WeChat.
     */
    public void unbindWechat(int type) {
        HttpParams params = tokenParams();
        params.put("type", type);
        post(EasteatConfig.SERVERURL + "home/setperson/delete_external_account", params, AlipayBean.class,
                view::onWechatUnbound);
    }

    public void getAlipayAuthInfo() {
        post(EasteatConfig.ALI_GET_CODE, tokenParams(), AlipayBean.class, view::onAlipayAuthInfo);
    }

    public void bindAlipay(String authCode) {
        HttpParams params = tokenParams();
        params.put("auth_code", authCode);
        post(EasteatConfig.SERVERURL + "home/user/bindalipay", params, AlipayBean.class, view::onAlipayBindResult);
    }

    public void authorizeWechat(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID, true);
        api.registerApp(AppConfig.WX_APP_ID);
        // Returning before registration keeps the presenter off the bus when no authorisation can
        // start.
        if (!api.isWXAppInstalled()) {
            view.showMessage("未安装微信");
            return;
        }
        // EventBus throws if the same subscriber registers twice, so repeated calls check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // WXEntryActivity posts the code as a binding (1084) rather than a login.
        AppConfig.wxAuthType = 1;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope that lets the later access token fetch the user's
        // nickname and avatar through getWechatUserInfo.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bind";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatCode(WechatPayEvent event) {
        if (event.getType() == WECHAT_BIND_CODE && !TextUtils.isEmpty(event.getCode())) {
            // This uses a fresh HttpParams rather than tokenParams(), so the request carries the
            // WeChat app credentials and the one-time code but not the app's own token.
            HttpParams params = new HttpParams();
            params.put("appid", EasteatKey.WECHAT_APP_ID);
            params.put("secret", EasteatKey.WECHAT_APP_SECRET);
            params.put("code", event.getCode());
            params.put("grant_type", "authorization_code");
            get(EasteatConfig.GET_WECHAT_ACCESS, params, WechatAccessBean.class, view::onWechatAccess);
        }
    }

    public void getWechatUserInfo(String accessToken, String openid) {
        HttpParams params = new HttpParams();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        get(EasteatConfig.GET_REFRESH_WECHAT_USERINFO, params, WechatUserInfo.class, view::onWechatUserInfo);
    }

    public void bindWechat(String openid, String nickname, String headImgUrl) {
        HttpParams params = tokenParams();
        params.put("wechat", openid);
        params.put("name", nickname);
        params.put("headUrl", headImgUrl);
        post(EasteatConfig.GET_BIND_WEIXIN_USER, params, AlipayBean.class, view::onWechatBindResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void detachView() {
        // Unregistering before super.detachView keeps a late WeChat event from reaching
        // onWechatCode after the screen is gone. The check covers presenters that never
        // registered, for example when WeChat was missing or authorizeWechat never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.detachView();
    }
}
