package com.priritra.dfmeishi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers the answer to a payment to a class named WXPayEntryActivity in the app's wxapi
 * package. The answer's errCode goes to the paying screen as event 2030 (WechatPayEvent for the
 * newer screens, MessageEvent for the older presenters); the screen then closes.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String code = String.valueOf(resp.errCode);
            EventBus.getDefault().post(new WechatPayEvent(2030, code));
            EventBus.getDefault().post(new MessageEvent(2030, code));
        }
        finish();
    }
}
