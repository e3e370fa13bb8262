/*
 * Receives results from the WeChat OpenSDK. onCreate builds and registers the API and passes the
 * launching intent to it, and onNewIntent passes on later intents. onResp handles a mini-program
 * return, a login-authorisation result or a share result. A successful login posts the auth code
 * on EventBus as a WechatPayEvent. Every response ends by finishing the activity.
 */
package com.priritra.dfmeishi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.priritra.dfmeishi.utils.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;
    public String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        api.registerApp(AppConfig.WX_APP_ID);

        // A failure in handling the intent is logged rather than crashing the activity.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Log.e("异常了？？",e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        type = getIntent().getStringExtra("type");
        if (api != null) {
            // handleIntent parses the intent and calls back onResp or onReq on this activity.
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The three checks are independent ifs rather than else-ifs, so a response can match more
        // than one. finish runs again at the end either way.
        if (resp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            finish();
        }
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp r = (SendAuth.Resp) resp;
            switch (r.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //拒绝授权
                    ToastUtils.show(this, "您已拒绝授权登陆");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //取消授权
                    ToastUtils.show(this, "取消登录");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //如果用户同意
                    if (AppConfig.wxAuthType==0){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new WechatPayEvent(2034, r.code));
                    }else if (AppConfig.wxAuthType==1){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new WechatPayEvent(1084, r.code));
                    }
                    break;
                // Code -3 shows a login-failure toast. Codes not listed here show nothing.
                case -3:
                    ToastUtils.show(this, "登录失败");
                    break;
            }
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(this, "分享成功");
            } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, "分享失败");
            }
        }
        finish();
    }

    /**
     * Requests from WeChat are ignored, and this path does not finish the activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
