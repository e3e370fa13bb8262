/*
 * Robolectric tests that reach the membership page through the member page's status button, check
 * what it shows from the test server's data, and check what buying a card writes to the server's
 * store. Each screen is built by open, which records its controller for close to tear down after
 * the test and drains the paused main looper. fromTheMemberPage is the shared entry: it clicks
 * through, opens the intent that was started, waits for the member count to arrive, then lays out
 * the window so list rows exist to be tapped. pay drives the pay sheet. Answers come back
 * asynchronously, so tests wait on toasts or store rows before asserting.
 */
package com.priritra.dfmeishi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.MineVipActivity;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer membership page (OpenMembershipActivity) and the VIP area it leads to. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpenMembershipTest extends NewScreenTestBase {

    /**
     * Controllers of every activity open() built during the current test, in creation order, so
     * the last entry is always the screen opened most recently.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Pause, stop and destroy follow the lifecycle order, so each screen's teardown runs
            // before the next test builds new ones.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // In PAUSED looper mode, posted work waits until the looper is idled, so this runs what
        // the activity queued while it was set up.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The page as the member page's button opens it, once the server's answer shows. */
    private OpenMembershipActivity fromTheMemberPage() throws Exception {
        MineVipActivity mine = open(MineVipActivity.class, new Intent());
        // The click only records the started intent; the next screen exists once open() builds it
        // from that intent.
        mine.findViewById(R.id.tv_vip_status).performClick();
        Intent intent = started(mine);
        assertStarted(intent, OpenMembershipActivity.class);
        OpenMembershipActivity page = open(OpenMembershipActivity.class, intent);
        // The count line is filled from the server's answer, so the page is only ready once that
        // text is present.
        waitUntil(() -> texts(page.findViewById(R.id.tv_number_vip).getRootView()).contains("人已开通会员|"));
        // Layout comes after the data is in, because rows that have not been laid out cannot be
        // found by tapRow.
        layout(page);
        return page;
    }

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A 1400 by 2400 pixel window is enough to hold the card list and both benefit blocks.
        NewScreenTestBase.layOutWithAnswers(decor, 1400, 2400);
    }

    /** Opens the pay sheet and confirms it, with WeChat picked first when asked. */
    private static void pay(OpenMembershipActivity page, boolean wechat) {
        page.findViewById(R.id.tv_Open).performClick();
        if (wechat) {
            // Without this tap the sheet's preselected pay type is confirmed; the stored pay_type
            // is 1 in that case and 2 after this tap.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity_recharge_weixin_pay).performClick();
        }
        // The sheet is looked up again because it is the most recently shown dialog, whichever
        // button was tapped before.
        ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt).performClick();
    }

    @Test
    public void theCardsOnSaleAndTheUsersStateAndEachCardsBenefits() throws Exception {
        login(1002);
        OpenMembershipActivity page = fromTheMemberPage();
        assertEquals("13800000002", text(page, R.id.tv_user_name));
        assertEquals("开通会员享受多重权益", text(page, R.id.tv_open_status));
        assertEquals("立即开通", text(page, R.id.tv_Open));
        // A user with no membership gets an empty expiry text.
        assertEquals("", text(page, R.id.tv_time_data));
        // startsWith allows further cards to follow these five.
        assertTrue(texts(page.findViewById(R.id.rl_open_vip)).startsWith(
                "东方美食VIP会员|¥1088|东方美食VIP5年制会员|¥5800|烹饪艺术家会员|¥300|烹饪艺术家月度会员|¥30|AI研发会员|¥688|"));
        tapRow(page.findViewById(R.id.rl_open_vip), "东方美食VIP5年制会员");
        assertEquals("东方美食VIP5年制会员", text(page, R.id.tv_center_title));
        tapRow(page.findViewById(R.id.rl_open_vip), "烹饪艺术家会员");
        // The second benefit block only becomes visible once the artist card is selected.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_two).getVisibility());
        assertEquals("免费阅读《烹饪艺术家》栏目一年 >", text(page, R.id.tv_P_data));
    }

    @Test
    public void buyingACardReachesTheServerAndTheCancelledPaymentSaysSo() throws Exception {
        login(1002);
        OpenMembershipActivity page = fromTheMemberPage();
        // A payment that is not answered as successful leaves an order row with status 0, and the
        // user gets no membership.
        pay(page, false);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = server.store().find("payments", "user_id", "1002");
        assertEquals("vip|888|1088|1|0", Store.text(payment, "kind") + "|" + Store.text(payment, "item_id") + "|"
                + Store.text(payment, "amount") + "|" + Store.text(payment, "pay_type") + "|" + Store.text(payment, "status"));
        assertEquals(0, server.store().find("users", "user_id", "1002").getAsJsonArray("memberships").size());
    }

    @Test
    public void aPaymentTheTestMadeSucceedShowsTheMembershipTheServerNowHolds() throws Exception {
        // The store is prepared before anything is opened, so the payment made below is reported
        // as successful.
        payWithAlipay(server.store());
        login(1002);
        OpenMembershipActivity page = fromTheMemberPage();
        tapRow(page.findViewById(R.id.rl_open_vip), "东方美食VIP5年制会员");
        pay(page, false);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray memberships = server.store().find("users", "user_id", "1002").getAsJsonArray("memberships");
        // The five-year card adds 60 months to today, and its ISO text is what the store keeps as
        // end_date.
        String end = LocalDate.now().plusMonths(60).toString();
        assertEquals("vip|" + end + "|5800", Store.text(memberships.get(0).getAsJsonObject(), "kind") + "|"
                + Store.text(memberships.get(0).getAsJsonObject(), "end_date") + "|"
                + Store.text(memberships.get(0).getAsJsonObject(), "card"));

        // The newest controller is the page, since fromTheMemberPage opened it last; pausing and
        // resuming it runs its resume path again, so the page reflects the new membership.
        opened.get(opened.size() - 1).pause().resume();
        waitUntil(() -> text(page, R.id.tv_open_status).equals("您已是东方美食VIP5年制会员"));
        // The expected expiry is the end date at local midnight in epoch seconds, formatted with
        // the same AppUtils.formatDate the page uses.
        long seconds = LocalDate.parse(end).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(AppUtils.formatDate(String.valueOf(seconds)) + " 到期", text(page, R.id.tv_time_data));
        // One, because user 1002 is the only holder in the store after this payment.
        assertEquals("1人已开通会员", text(page, R.id.tv_number_vip));
    }

    @Test
    public void theWechatOrderReachesTheServerAndWechatsCancelledAnswerIsShown() throws Exception {
        login(1002);
        OpenMembershipActivity page = fromTheMemberPage();
        pay(page, true);
        // No WeChat app answers here, so the test waits for the order row instead of a toast.
        waitUntil(() -> server.store().find("payments", "user_id", "1002") != null);
        JsonObject payment = server.store().find("payments", "user_id", "1002");
        assertEquals("vip|888|2|0", Store.text(payment, "kind") + "|" + Store.text(payment, "item_id") + "|"
                + Store.text(payment, "pay_type") + "|" + Store.text(payment, "status"));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The SDK's result screen receives the cancel response directly, as WeChat would deliver
        // it; the toast only appears after the looper is idled.
        open(WXPayEntryActivity.class, new Intent()).onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheOpenButtonLeadsToTheLogin() throws Exception {
        // Without a login the name reads 未登录, and the open button starts the login screen instead
        // of the pay sheet.
        OpenMembershipActivity page = fromTheMemberPage();
        assertEquals("未登录", text(page, R.id.tv_user_name));
        page.findViewById(R.id.tv_Open).performClick();
        assertStarted(started(page), LoginActivity.class);
    }

    @Test
    public void theVipAreaListsTheMembersColumnsOfEachKind() throws Exception {
        OpenMembershipActivity page = fromTheMemberPage();
        page.findViewById(R.id.rl_Recording_broadcasting).performClick();
        Intent intent = started(page);
        assertStarted(intent, VipSpecialAreaActivity.class);
        VipSpecialAreaActivity area = open(VipSpecialAreaActivity.class, intent);
        // Layout runs inside the wait because rows are bound only by a layout pass, and the list's
        // data may arrive after any one pass.
        waitUntil(() -> {
            layout(area);
            return texts(area.recyclerView).contains("宴席热菜精讲|");
        });
        assertTrue(texts(area.recyclerView).contains("川菜大师课|"));
        TabLayout tabs = area.findViewById(R.id.tab_vip_special);
        // The second tab replaces the list's rows instead of adding to them, which the absence of
        // the first tab's course checks.
        tabs.getTabAt(1).select();
        waitUntil(() -> {
            layout(area);
            return texts(area.recyclerView).contains("后厨团队管理|");
        });
        assertTrue(!texts(area.recyclerView).contains("川菜大师课|"));
        tapRow(area.recyclerView, "餐厅成本控制");
        Intent course = started(area);
        assertStarted(course, CurriculumListActivity.class);
        // The tapped course passes its id and title as string extras.
        assertEquals("503|餐厅成本控制", course.getStringExtra("id") + "|" + course.getStringExtra("title"));
    }
}
