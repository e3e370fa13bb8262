/*
 * Reaches the older membership page from the mine tab and checks what it shows. It also buys a
 * card through the pay sheet, records the payment row the server keeps, and feeds a cancelled
 * WeChat answer to the WeChat entry activity. `fromTheMineTab` logs the user in and waits for the
 * mine page to show their name before tapping, and `confirm` then drives the pay sheet. Alipay's
 * outcome comes from `PayTask`'s test answer. One test sets that answer through `payWithAlipay`,
 * and `@After` clears it, so with no answer set a payment ends in failure.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older membership page (NewVIPActivity): what it shows, buying a card, and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewVIPActivityTest extends ScreenTest {

    @After
    public void alipayCancelsAgain() {
        // Clearing the answer keeps a success set by one test from leaking into the next. Without
        // an answer, the purchase test sees "支付失败".
        PayTask.setTestAnswer(null);
    }

    /** The mine tab's membership entry, as the user taps it; the page it opens. */
    private NewVIPActivity fromTheMineTab(int userId) throws Exception {
        // The wait compares the page's name field with the store's username for this user, so the
        // tap below happens only after the mine page has loaded them.
        loginOld(userId);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        final View mine = host.getSupportFragmentManager().findFragmentById(R.id.tab_mine).getView();
        waitFor("the user's page", () -> text(mine, R.id.user_name).equals(Store.text(user(userId), "username")));
        tap(mine.findViewById(R.id.user_vip));
        return openStarted(NewVIPActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap after the looper ran, so Butter Knife's click guard lets it through. */
    private static void tap(View view) {
        // Idling after the click as well runs the work the click posted, such as starting an
        // activity or showing a toast. `performClick` returns true only if a click listener is
        // attached, so the assert also catches a dead view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the pay sheet and confirms with the method it shows selected. */
    private static void confirm(NewVIPActivity vip, boolean wechat) {
        // The sheet is taken as the most recently shown dialog. Without `wechat` the default
        // method is confirmed, which the server records as `pay_type` 1; tapping the WeChat row
        // first gives `pay_type` 2.
        tap(vip.findViewById(R.id.open_vip_rl));
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (wechat) {
            tap(sheet.findViewById(R.id.iv_activity_recharge_weixin_pay));
        }
        tap(sheet.findViewById(R.id.querenzhifu_bt));
    }

    @Test
    public void aNonMemberSeesTheCardsAndNoMembership() throws Exception {
        NewVIPActivity vip = fromTheMineTab(1002);
        // For this user the name field shows the phone number.
        waitFor("the member info", () -> text(vip, R.id.user_name).equals("13800000002"));
        assertEquals("开通会员享受多重权益", text(vip, R.id.user_vip));
        assertEquals("当前共有0人开通会员", text(vip, R.id.open_member_tv));
        String cards = NewScreenTestBase.texts(vip.reHy);
        assertTrue(cards, cards.contains("东方美食VIP会员|￥1088元/年|") && cards.contains("红刊会员|￥300元/年|"));
    }

    @Test
    public void buyingTheVipCardReachesTheServerAndTheCancelledPaymentSaysSo() throws Exception {
        NewVIPActivity vip = fromTheMineTab(1002);
        confirm(vip, false);
        waitFor("the cancelled payment", () -> "支付失败".equals(toast()));
        JsonObject payment = store.find("payments", "user_id", "1002");
        // The order reached the server for card 888 at 1088 with `pay_type` 1, and `status` 0
        // shows it stayed unpaid. No membership is added.
        assertEquals("vip|888|1088|1|0", Store.text(payment, "kind") + "|" + Store.text(payment, "item_id") + "|"
                + Store.text(payment, "amount") + "|" + Store.text(payment, "pay_type") + "|" + Store.text(payment, "status"));
        assertEquals(0, user(1002).getAsJsonArray("memberships").size());
    }

    @Test
    public void aPaymentTheTestMadeSucceedLeavesTheUserAMemberOfTheChosenCard() throws Exception {
        NewScreenTestBase.payWithAlipay(store);
        NewVIPActivity vip = fromTheMineTab(1002);
        // Measuring and laying out at 480 by 1600 binds the card list, so the holder at position
        // 1, the second card, exists to be tapped.
        vip.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        vip.getWindow().getDecorView().layout(0, 0, 480, 1600);
        tap(vip.reHy.findViewHolderForAdapterPosition(1).itemView);
        confirm(vip, false);
        waitFor("the paid membership", () -> "支付宝支付成功".equals(toast()) && vip.isFinishing());
        JsonObject payment = store.find("payments", "user_id", "1002");
        // The second card is item 100 at 300, and `status` 1 shows it was paid.
        assertEquals("100|300|1", Store.text(payment, "item_id") + "|" + Store.text(payment, "amount") + "|"
                + Store.text(payment, "status"));
        JsonArray memberships = user(1002).getAsJsonArray("memberships");
        assertEquals(1, memberships.size());
        assertEquals("red", Store.text(memberships.get(0).getAsJsonObject(), "kind"));
        // The paid card adds one "red" membership ending twelve months from today.
        assertEquals(LocalDate.now().plusMonths(12).toString(), Store.text(memberships.get(0).getAsJsonObject(), "end_date"));
    }

    @Test
    public void theWechatOrderReachesTheServerAndWechatsCancelledAnswerIsShown() throws Exception {
        NewVIPActivity vip = fromTheMineTab(1002);
        confirm(vip, true);
        // The order goes through the server first, so the test waits for its payment row before
        // reading it.
        waitFor("the WeChat order", () -> store.find("payments", "user_id", "1002") != null);
        JsonObject payment = store.find("payments", "user_id", "1002");
        assertEquals("vip|888|2|0", Store.text(payment, "kind") + "|" + Store.text(payment, "item_id") + "|"
                + Store.text(payment, "pay_type") + "|" + Store.text(payment, "status"));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // WeChat's cancel answer is handed straight to the entry activity built here, which must
        // toast the cancellation and finish itself.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        wechat.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", toast());
        assertTrue(wechat.isFinishing());
    }

    @Test
    public void loggedOutTheOpenButtonAsksForALogin() throws Exception {
        // No login is done, so tapping the open button must start the login screen and toast the
        // login request.
        NewVIPActivity vip = open(NewVIPActivity.class);
        tap(vip.findViewById(R.id.open_vip_rl));
        started(LoginActivity.class);
        assertEquals("请先登录", toast());
    }
}
