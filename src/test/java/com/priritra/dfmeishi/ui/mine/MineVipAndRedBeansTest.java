/*
 * Robolectric tests for the member page, the red bean recharge page and the two record lists, all
 * run against the test server's store. The member page is reached through the mine tab as a user
 * reaches it, while the recharge page is built with a balance extra of "0.0". payWithTheSheet
 * makes the three taps of a payment: an amount tile, the recharge button and the sheet's confirm
 * button. Outcomes are read from the latest toast and from the payments, users and balance_records
 * rows. Every activity goes through the local open, which records its controller for teardown and
 * idles the main looper once before returning.
 */
package com.priritra.dfmeishi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer member page (MineVipActivity), recharging red beans and their records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineVipAndRedBeansTest extends NewScreenTestBase {

    /**
     * Controllers of every screen a test built, so close can tear each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Idles the main looper after setup, so work posted during start-up has already run when the
     * caller first looks at the screen.
     */
    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A 3200-pixel height lets the record lists bind every loaded row.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 3200);
    }

    /** The mine tab's membership row, as the user taps it; the page it opens. */
    private MineVipActivity fromTheMineTab(String row) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // Waits until the mine fragment shows the row, which means its data has loaded.
        waitUntil(() -> texts(mine).contains(row + "|"));
        tapRow(mine, row);
        Intent intent = started(main);
        assertStarted(intent, MineVipActivity.class);
        return open(MineVipActivity.class, intent);
    }

    /** The recharge page as a paid recipe or case opens it for a balance that is too low. */
    private RechargeRedActivity recharge() {
        return open(RechargeRedActivity.class, new Intent().putExtra("balance", "0.0"));
    }

    private static void payWithTheSheet(RechargeRedActivity page, int tile) {
        // The tile picks the amount, the recharge button opens the payment sheet as a dialog, and
        // the sheet's confirm button pays with whatever method the sheet has selected.
        page.findViewById(tile).performClick();
        page.findViewById(R.id.tv_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt).performClick();
    }

    @Test
    public void aNonMembersPageOffersBothMemberships() throws Exception {
        login(1002);
        MineVipActivity page = fromTheMineTab("开通会员");
        // Once the name field shows the account's number, the member data has arrived, and the
        // membership fields are read only after that.
        waitUntil(() -> text(page, R.id.tv_my_name).equals("13800000002"));
        // Two memberships, each with an expiry text and an action; with no membership rows, both
        // read as not opened.
        assertEquals("未开通此会员|立即开通|未开通此会员|立即开通", text(page, R.id.tv_mine_time) + "|"
                + text(page, R.id.tv_vip_status) + "|" + text(page, R.id.tv_peng_time) + "|" + text(page, R.id.tv_peng_status));
        // The second membership's action opens the screen where it can be bought.
        page.findViewById(R.id.tv_peng_status).performClick();
        assertStarted(started(page), OpenMembershipActivity.class);
    }

    @Test
    public void anExpiredAndARunningMembershipShowTheirDates() throws Exception {
        // One membership ended in the past and one ends in the future, so the page has to show
        // both expiry forms.
        server.store().addMembership(1002, "vip", "2020-01-01");
        server.store().addMembership(1002, "red", "2031-01-01");
        login(1002);
        MineVipActivity page = fromTheMineTab("开通会员");
        waitUntil(() -> text(page, R.id.tv_my_name).equals("13800000002"));
        // An ended date carries an expired mark and a running one just its date, and both actions
        // become renewals.
        assertEquals("2020-01-01 已到期|去续费|2031-01-01 到期|去续费", text(page, R.id.tv_mine_time) + "|"
                + text(page, R.id.tv_vip_status) + "|" + text(page, R.id.tv_peng_time) + "|" + text(page, R.id.tv_peng_status));
    }

    @Test
    public void aRechargeNeedsAnAmountAndTheChosenOneReachesTheServerUnpaid() throws Exception {
        login(1002);
        RechargeRedActivity page = recharge();
        assertEquals("0.0", text(page, R.id.tv_balance));
        // With no tile chosen, tapping recharge only shows a toast and opens no sheet.
        page.findViewById(R.id.tv_recharge).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        payWithTheSheet(page, R.id.rl_price_100);
        // This test arranges no payment success, so the payment fails and says so in a toast.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = server.store().find("payments", "user_id", "1002");
        // The row is kept unpaid with kind recharge, status 0 and, for the 100 tile, an amount of
        // 80.00.
        assertEquals("recharge|80.00|0", Store.text(payment, "kind") + "|" + Store.text(payment, "amount") + "|"
                + Store.text(payment, "status"));
        // The failed payment leaves the user's balance at 0.00.
        assertEquals("0.00", Store.text(server.store().find("users", "user_id", "1002"), "balance"));
    }

    @Test
    public void aReopenedSheetPaysWithTheAlipayItShowsSelected() throws Exception {
        login(1002);
        RechargeRedActivity page = recharge();
        page.findViewById(R.id.rl_price_30).performClick();
        page.findViewById(R.id.tv_recharge).performClick();
        // Switches the sheet to the iv_activity_recharge_weixin_pay option and closes it without
        // paying.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity_recharge_weixin_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chongzhi_dialog_finish).performClick();
        // The sheet is opened again and confirmed without touching the method choice.
        payWithTheSheet(page, R.id.rl_price_30);
        waitUntil(() -> server.store().find("payments", "user_id", "1002") != null);
        // The payment is stored with pay_type 1, the method the reopened sheet shows selected.
        assertEquals("1", Store.text(server.store().find("payments", "user_id", "1002"), "pay_type"));
        // Waiting for the failure toast lets the payment's answer finish before the test ends.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRechargeTheTestMadeSucceedIsOnTheBalance() throws Exception {
        // Set on the store before logging in, so this test's payment is reported as paid.
        payWithAlipay(server.store());
        login(1002);
        payWithTheSheet(recharge(), R.id.rl_price_30);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Thirty red beans land both on the balance and on a balance record.
        assertEquals("30.00", Store.text(server.store().find("users", "user_id", "1002"), "balance"));
        assertEquals("30.00", Store.text(server.store().find("balance_records", "user_id", "1002"), "amount"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsSentToTheLogin() throws Exception {
        // Stores a token the server does not recognise, with no login at all.
        SpUtils.getInstance().put("token", "expired");
        RechargeRedActivity page = recharge();
        payWithTheSheet(page, R.id.rl_price_10);
        // The server refuses the session, so the page shows the expired-login toast and opens the
        // login screen.
        waitUntil(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(started(page), LoginActivity.class);
        // No payment row is written when the session is refused.
        assertTrue(server.store().rows("payments").isEmpty());
    }

    @Test
    public void theRecordsPageTenAtATimeAndByKind() throws Exception {
        synchronized (server.store()) {
            // Twelve records one day apart: the first eight are recharges of 20.00 (relate_type 6)
            // and the last four are purchases of -5.00 (relate_type 5).
            for (int i = 0; i < 12; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("id", 900 + i);
                record.addProperty("user_id", 1002);
                record.addProperty("amount", i < 8 ? "20.00" : "-5.00");
                record.addProperty("relate_type", i < 8 ? "6" : "5");
                record.addProperty("label", i < 8 ? "充值红豆" : "购买菜谱");
                // create_time is in seconds, so i * 86400 moves each record one day later; for
                // example, i = 11 is 950400 seconds after the first.
                record.addProperty("create_time", String.valueOf(1714521600 + i * 86400));
                server.store().insert("balance_records", record);
            }
        }
        login(1002);
        RechargeRedActivity page = recharge();
        page.findViewById(R.id.btnRightText).performClick();
        Intent intent = started(page);
        assertStarted(intent, RedBeanDetailsActivity.class);
        RedBeanDetailsActivity records = open(RedBeanDetailsActivity.class, intent);
        RecyclerView list = records.recyclerView;
        // The first page holds ten records, and laying out the list reaches its end so the last
        // two load.
        waitUntil(() -> records.adapter.getData().size() == 10);
        layout(records);
        waitUntil(() -> records.adapter.getData().size() == 12);
        layout(records);
        // The list begins with a purchase, the kind with the latest create_time, so the newest
        // record comes first.
        assertTrue(texts(list).startsWith("购买菜谱|"));
        assertTrue(texts(list).contains("|-5.00|"));

        ((TabLayout) records.findViewById(R.id.tab_case)).getTabAt(1).select();
        waitUntil(() -> records.adapter.getData().size() == 8);
        layout(records);
        assertTrue(texts(list).startsWith("充值红豆|"));
        assertFalse(texts(list).contains("购买菜谱|"));
        assertEquals(View.GONE, records.emptyView.getVisibility());
    }

    @Test
    public void noRecordsShowTheEmptyText() throws Exception {
        // User 1003 has no balance records in the store.
        login(1003);
        RedBeanDetailsActivity records = open(RedBeanDetailsActivity.class, new Intent());
        waitUntil(() -> records.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, records.adapter.getData().size());
    }

    @Test
    public void thePaymentRecordsPageTenAtATime() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                JsonObject purchase = new JsonObject();
                purchase.addProperty("id", 950 + i);
                purchase.addProperty("user_id", 1002);
                purchase.addProperty("kind", "3");
                purchase.addProperty("item_id", 301);
                // One purchase costs 8.00 and the other eleven cost 5.00; the list shows the 8.00
                // one as -8.00.
                purchase.addProperty("price", i == 11 ? "8.00" : "5.00");
                purchase.addProperty("create_time", String.valueOf(1714521600 + i * 86400));
                server.store().insert("purchases", purchase);
            }
        }
        login(1002);
        DetailedActivity records = open(DetailedActivity.class, new Intent());
        waitUntil(() -> records.adapter.getData().size() == 10);
        // Laying out the first ten reaches the list's end, which loads the last two.
        layout(records);
        waitUntil(() -> records.adapter.getData().size() == 12);
        layout(records);
        assertTrue(texts(records.recyclerView).contains("|-8.00|"));
        assertEquals(View.GONE, records.emptyView.getVisibility());
    }
}
