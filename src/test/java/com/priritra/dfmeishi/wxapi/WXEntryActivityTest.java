/*
 * Drives WXEntryActivity under Robolectric with hand-built WeChat SDK responses and checks the
 * toast text, whether the screen finishes, and which WechatPayEvent it posts on the default
 * EventBus. The test object subscribes to EventBus itself, so posted events collect in its list.
 * After each test, reset clears the static AppConfig.wxAuthType and drops the registration, so
 * neither carries over to the next test.
 */
package com.priritra.dfmeishi.wxapi;

import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat callback screen: what each answer of WeChat leads to; every answer closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WXEntryActivityTest {

    /**
     * Filled by on() only in tests that register this object; JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<WechatPayEvent> events = new ArrayList<>();

    @Subscribe
    public void on(WechatPayEvent event) {
        events.add(event);
    }

    @After
    public void reset() {
        // wxAuthType is static and one test sets it to 1; putting it back to 0 keeps later tests
        // on the default path.
        AppConfig.wxAuthType = 0;
        // Checked first because only one test registers this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static WXEntryActivity screen() {
        // setup() takes the activity through create, start and resume, so onResp reaches a live
        // screen.
        return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    }

    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A fixed code lets a test check that the same string arrives in the posted event.
        resp.code = "wx-code-1";
        return resp;
    }

    @Test
    public void refusedCancelledAndFailedLoginsSayWhy() {
        // The third code, -3, is neither of the two named codes and is expected to give the third
        // message.
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, -3};
        String[] said = {"您已拒绝授权登陆", "取消登录", "登录失败"};
        for (int i = 0; i < codes.length; i++) {
            // A fresh screen for each code, since every answer is expected to finish the activity.
            WXEntryActivity screen = screen();
            screen.onResp(auth(codes[i]));
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void anAcceptedLoginPostsTheCodeForTheLoginOrTheBinding() {
        // Registered before either response, so both events are collected in posting order.
        EventBus.getDefault().register(this);
        screen().onResp(auth(BaseResp.ErrCode.ERR_OK));
        // The same ERR_OK answer is expected to post a different event type once wxAuthType
        // changes: 2034 with 0, 1084 with 1.
        AppConfig.wxAuthType = 1;
        screen().onResp(auth(BaseResp.ErrCode.ERR_OK));
        assertEquals(2, events.size());
        assertEquals(2034, events.get(0).getType());
        assertEquals(1084, events.get(1).getType());
        assertEquals("wx-code-1", events.get(1).getCode());
    }

    @Test
    public void aShareAnswerSaysHowItWent() {
        // Only the toast is checked for share answers, not whether the screen finishes.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_SENT_FAILED};
        String[] said = {"分享成功", "分享失败"};
        for (int i = 0; i < codes.length; i++) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            screen().onResp(resp);
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aMiniProgramAnswerCloses() {
        WXEntryActivity screen = screen();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg is set to an empty JSON object; only the closing of the screen is checked.
        resp.extMsg = "{}";
        screen.onResp(resp);
        assertTrue(screen.isFinishing());
    }
}
