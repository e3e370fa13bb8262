/*
 * Drives the account-safety screen: it loads the account's bindings, unbinds WeChat or Alipay, and
 * binds either one through that platform's authorization flow. Each step sends a string request
 * through RequestUtils tagged with a number, then returns; a @Subscribe method on the main thread
 * picks up the MessageEvent carrying that number and takes the next step. The WeChat bind is the
 * chain 1084 code, 1085 token, 1086 user info, 1087 server bind; the Alipay bind is 1088 auth
 * params, SDK thread, mHandler, 1089. createDialog has to run before onClick, which reads the
 * dialog, its two buttons and dialogType set there.
 */
package com.priritra.dfmeishi.module.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.accountsafe.UnbindResult;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.settings.IAccountSafePresenter;
import com.priritra.dfmeishi.mvp.settings.IAccountSafeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.LoginUtils;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSafePresenterImpl extends MvpBasePresenter<IAccountSafeView> implements IAccountSafePresenter, View.OnClickListener {

    /**
     * Registered with the WeChat app id in the constructor; bindWechat sends its authorization
     * request through it.
     */
    private IWXAPI wxapi;
    private Context mContext;
    private Activity activity;
    private ProgressDialog prograss;
    /**
     * Replaced on every createDialog call, so onClick always dismisses the most recently created
     * dialog.
     */
    private Dialog dialog;
    /**
     * Kept so onClick can tell which button fired by comparing view references.
     */
    private TextView sureDelete, cancelDelete;

    //解绑微信
    private static final int TYPE_UNBIND_WECHAT = 1;
    //解绑支付宝
    private static final int TYPE_UNBIND_ALIPAY = 2;
    //绑定微信
    private static final int TYPE_BIND_WECHAT = 3;
    //绑定支付宝
    private static final int TYPE_BIND_ALIPAY = 4;
    /**
     * Set only for the four known types; any other value passed to createDialog leaves the
     * previous type, or 0 if none was set, and with 0 the confirm button does nothing.
     */
    private int dialogType;

    /**
     * mContext serves dialogs, tips and the stored token; activity is needed only by the Alipay
     * AuthTask in showAuthPage.
     */
    public AccountSafePresenterImpl(Context mContext, Activity activity) {
        this.mContext = mContext;
        wxapi = WXAPIFactory.createWXAPI(mContext, EasteatKey.WECHAT_APP_ID);
        this.activity = activity;
        wxapi.registerApp(EasteatKey.WECHAT_APP_ID);
    }

    @Override
    public void getData() {
        // Sends the stored token, or an empty string if none is saved, tagged 1016, the number
        // receiveShopCarBean matches to pass the raw reply text to the view.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", SPUtil.getString(mContext, "token", ""));
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/setperson/account", null, httpParams, 1016));
        }
    }

    /**
     * 解绑第三方平台
     */
    @Override
    public void unbindThirdPlatefrom(int type) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", SPUtil.getString(mContext, "token", ""));
            httpParams.put("type", type);
            // Type 1 is tagged 2011 and every other type 2012, which picks the subscriber that
            // reports the result; for example, type 2 gives 2012, then showUnbindResult(result,
            // 2).
            if (type == 1) {
                addSubscribe(RequestUtils.stringRequest("https://app.example/home/setperson/delete_external_account?", null, httpParams, 2011));
            } else {
                addSubscribe(RequestUtils.stringRequest("https://app.example/home/setperson/delete_external_account?", null, httpParams, 2012));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1016) {
            getView().setData(messageEvent.getEventMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnbindWechat(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2011) {
            // Closes the progress dialog that onClick opened before sending the unbind request.
            ProgressDialogUtil.cancelDialog();
            UnbindResult unbindResult = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UnbindResult.class);
            getView().showUnbindResult(unbindResult, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnbindAlipay(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2012) {
            ProgressDialogUtil.cancelDialog();
            UnbindResult unbindResult = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UnbindResult.class);
            getView().showUnbindResult(unbindResult, 2);
        }
    }


    @Override
    public void createDialog(int dialogType) {
        // Builds a new dialog on each call rather than reusing the last one.
        dialog = new Dialog(mContext, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.activity_setting_clear_cache_dialog, null);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(pop_view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Full width, height wrapped to the content, pinned to the bottom of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        dialog.show();

        TextView tv_text = (TextView) ViewUtil.findById(pop_view, R.id.tv_activity_about_dialog_title);
        sureDelete = (TextView) ViewUtil.findById(pop_view, R.id.tv_activity_about_clear_cache_sure);
        cancelDelete = (TextView) ViewUtil.findById(pop_view, R.id.tv_activity_about_clear_cache_cancel);

        // The chosen type is stored so the shared onClick knows what the confirm button means.
        switch (dialogType) {
            case TYPE_UNBIND_WECHAT:
                this.dialogType = TYPE_UNBIND_WECHAT;
                tv_text.setText("解绑微信");
                break;
            case TYPE_UNBIND_ALIPAY:
                this.dialogType = TYPE_UNBIND_ALIPAY;
                tv_text.setText("解绑支付宝？");
                break;
            case TYPE_BIND_WECHAT:
                this.dialogType = TYPE_BIND_WECHAT;
                tv_text.setText("绑定微信");
                break;
            case TYPE_BIND_ALIPAY:
                this.dialogType = TYPE_BIND_ALIPAY;
                tv_text.setText("绑定支付宝");
                break;
        }
        // Both buttons route to this presenter's onClick.
        sureDelete.setOnClickListener(this);
        cancelDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unbinding needs a phone number on the account; without one only a tip is shown, but the
        // dialog is dismissed either way. Binding dismisses first, then starts the platform flow.
        if (v == sureDelete) {
            switch (dialogType) {
                case TYPE_UNBIND_WECHAT:
                    if (getView().hasSetPhone()) {
                        ProgressDialogUtil.showDialog(mContext);
                        unbindThirdPlatefrom(1);
                    } else {
                        Tip.showTip(mContext, "请先设置您的手机号码！");
                    }
                    dialog.dismiss();
                    break;
                case TYPE_UNBIND_ALIPAY:
                    if (getView().hasSetPhone()) {
                        ProgressDialogUtil.showDialog(mContext);
                        unbindThirdPlatefrom(2);
                    } else {
                        Tip.showTip(mContext, "请先设置您的手机号码！");
                    }
                    dialog.dismiss();
                    break;
                case TYPE_BIND_WECHAT:
                    dialog.dismiss();
                    bindWechat();
                    break;
                case TYPE_BIND_ALIPAY:
                    dialog.dismiss();
                    bindZhifubao();
                    break;
            }
        } else if (v == cancelDelete) {
            dialog.dismiss();
        }
    }


    //绑定微信
    private void bindWechat() {
        // The shared static flag is set to 1 before the install check, so it changes even when the
        // method returns early.
        EasteatKey.WEIXIN_STATE = 1;
        if (!LoginUtils.isWeixinInstall(mContext)) {
            Tip.showTip(mContext, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what allows the later sns/userinfo call to return the
        // nickname and avatar.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(MessageEvent messageEvent) {
        // Event 1084 carries the WeChat authorization code; the progress dialog opened here stays
        // up until a token or user-info error closes it or the server bind reply (1087) arrives.
        if (messageEvent.getEventType() == 1084) {
            ProgressDialogUtil.showDialog(mContext);
            getWechatAccess(messageEvent.getEventMsg());
        }
    }


    /**
     * 获取微信Access
     *
     * @param code 登陆成功的code码 用于获取微信Access
     */
    private void getWechatAccess(String code) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            // Trades the code for an access token at WeChat's OAuth endpoint using the app id,
            // secret and grant_type authorization_code; the reply is tagged 1085.
            httpParams.put("code", code);
            httpParams.put("appid", EasteatKey.WECHAT_APP_ID);
            httpParams.put("secret", EasteatKey.WECHAT_APP_SECRET);
            httpParams.put("grant_type", "authorization_code");
            addSubscribe(RequestUtils.stringRequest("https://api.weixin.qq.com/sns/oauth2/access_token?", null, httpParams, 1085));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatToken(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1085) {
            String requestMsg = null;
            try {
                requestMsg = messageEvent.getEventMsg();
                // WeChat reports errors as JSON with an errcode field, so a substring check
                // separates them from token replies. A reply without access_token or openid closes
                // the progress dialog and ends the flow without a tip.
                if (requestMsg.contains("errcode")) {
                    ProgressDialogUtil.cancelDialog();
                    Tip.showTip(mContext, "数据异常,请重试");
                } else {
                    WechatAccessBean wechatAccessBean = new Gson().fromJson(requestMsg, WechatAccessBean.class);
                    if (TextUtils.isEmpty(wechatAccessBean.getAccess_token()) || TextUtils.isEmpty(wechatAccessBean.getOpenid())) {
                        ProgressDialogUtil.cancelDialog();
                    } else {
                        getUserInfo(wechatAccessBean.getAccess_token(), wechatAccessBean.getOpenid());
                    }
                }
            } catch (Exception e) {
                // Reached on null message text or JSON that Gson cannot parse.
                e.printStackTrace();
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
    }


    /**
     * 获取微信用户信息
     *
     * @param access_token 微信Access Token
     * @param openid       需要的openid值
     */
    private void getUserInfo(String access_token, String openid) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("access_token", access_token);
            httpParams.put("openid", openid);
            // The reply, tagged 1086, holds the profile whose openid, nickname and avatar URL are
            // forwarded to bindWeixin.
            addSubscribe(RequestUtils.stringRequest("https://api.weixin.qq.com/sns/userinfo?", null, httpParams, 1086));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatUserInfo(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1086) {
            String data = messageEvent.getEventMsg();
            // Same errcode substring check as the token step.
            if (data.contains("errcode")) {
                ProgressDialogUtil.cancelDialog();
                Tip.showTip(mContext, "数据异常,请重试");
            } else {
                WechatUserInfo wechatUserInfo = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), WechatUserInfo.class);
                // openid, nickname and headimgurl are sent to the server as wechat, name and
                // headUrl.
                bindWeixin(wechatUserInfo.getOpenid(), wechatUserInfo.getNickname(), wechatUserInfo.getHeadimgurl());
            }
        }
    }


    //绑定微信
    private void bindWeixin(String wechat, String name, String headUrl) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("wechat", wechat);
            httpParams.put("token", SPUtil.getString(mContext, "token", ""));
            httpParams.put("name", name);
            httpParams.put("headUrl", headUrl);
            // The server's verdict arrives tagged 1087 in bindWechatUserInfo.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/user/bindwechat", null, httpParams, 1087));
        }
    }

    //绑定支付宝
    private void bindZhifubao() {
        if (isViewAttached()) {
            // Sends no parameters; the reply, tagged 1088, carries the parameter string that
            // showAuthPage hands to the Alipay SDK.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/user/alipay_account_auth", null, null, 1088));
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, and
     * carries the Alipay result from the worker thread back to that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // Success needs both resultStatus "9000" and resultCode "200"; only then does
                    // the auth code go to the server through bindAliUser, tagged 1089. Any other
                    // combination shows a toast instead.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        bindAliUser(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Marks the authorization result message; the handler ignores any other what value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    //唤起授权页面
    private void showAuthPage(final String params) {
        // authV2 blocks until the user leaves the Alipay page, so it runs on a new thread and
        // posts its result map to mHandler under SDK_AUTH_FLAG.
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

        // 在子线程中调用授权接口
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatCode(MessageEvent messageEvent) {
        // For 1088, only code 1 with a data field starts authorization, passing data as the
        // parameter string; any other code does nothing.
        if (messageEvent.getEventType() == 1088) {
            try {
                JSONObject jsonObject = new JSONObject(messageEvent.getEventMsg());
                if (jsonObject.has("code")) {
                    int bindInfoCode = jsonObject.getInt("code");
                    if (bindInfoCode == 1) {
                        if (jsonObject.has("data")) {
                            JSONObject alipayInfoData = new JSONObject(messageEvent.getEventMsg());
                            String data = alipayInfoData.getString("data");
                            showAuthPage(data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
        // For 1089, the reply to bindAliUser: 1 shows success and calls getData again so the view
        // shows the new binding, 0 and 5 show failure tips, and any other code shows nothing.
        if (messageEvent.getEventType() == 1089) {
            try {
                JSONObject jsonObject = new JSONObject(messageEvent.getEventMsg());
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Tip.showTip(mContext, "绑定成功！");
                    getData();//重新获取数据
                } else if (code == 0) {
                    Tip.showTip(mContext, "绑定失败！");
                } else if (code == 5) {
                    Tip.showTip(mContext, "该支付宝账号已绑定其他用户！");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tip.showTip(mContext, "数据异常,请重试");
            }
        }
    }


    /**
     * 用支付宝授权码绑定支付宝用户
     *
     * @param authCode 支付宝授权码
     */
    private void bindAliUser(String authCode) {
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", SPUtil.getString(mContext, "token", ""));
            httpParams.put("auth_code", authCode);
            // The reply is handled under 1089 in receiveWechatCode.
            addSubscribe(RequestUtils.stringRequest("https://app.example//home/user/bindalipay", null, httpParams, 1089));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWechatUserInfo(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1087) {
            // Closed before parsing, so the progress dialog from the 1084 step closes even when
            // the reply is malformed.
            ProgressDialogUtil.cancelDialog();
            try {
                JSONObject jsonObject = new JSONObject(messageEvent.getEventMsg());
                int code = jsonObject.getInt("code");
                // 1 reloads the account data; 0, 5 and -1 show tips; any other code shows nothing.
                if (code == 1) {
                    Tip.showTip(mContext, "绑定成功！");
                    getData();//重新获取数据
                } else if (code == 0) {
                    Tip.showTip(mContext, "绑定失败！");
                } else if (code == 5) {
                    Tip.showTip(mContext, "该微信账号已绑定其他用户！");
                } else if (code == -1) {
                    Tip.showTip(mContext, "缺少参数！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
