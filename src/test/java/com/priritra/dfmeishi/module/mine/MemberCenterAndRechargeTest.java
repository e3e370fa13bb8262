/*
 * Covers the older mine tab's membership and money screens, run against the server's store under a
 * paused looper. Screens are reached by tapping through the host's mine tab, or opened directly
 * with the extras they expect, such as "money". Each tap idles the main looper before and after,
 * so queued work runs. Alipay is answered through PayTask.setTestAnswer: with no answer set, a
 * payment ends in the failure toast, and one test calls payWithAlipay first to get a success.
 * Server side effects are read back from the payments, balance_records and user rows.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older member centre, recharging red beans and the balance records, from the mine tab of the
 * older host; the balance screen (RemainingMoneyActivity), which nothing opens, as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberCenterAndRechargeTest extends ScreenTest {

    @After
    public void alipayCancelsAgain() {
        // Resetting the answer keeps a successful payment set by one test from carrying over into
        // the next.
        PayTask.setTestAnswer(null);
    }

    /**
     * Checking the mine radio button shows that tab. The fragment's view is returned without
     * waiting for any server data.
     */
    private View mineTab() {
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        return host.getSupportFragmentManager().findFragmentById(R.id.tab_mine).getView();
    }

    /** The mine tab of the user, once it shows the user's page. */
    private View mineTab(int userId) throws Exception {
        // Logs in first so the host loads this user. The page counts as shown once the name view
        // equals the store's username.
        loginOld(userId);
        final View mine = mineTab();
        waitFor("the user's page", () -> text(mine, R.id.user_name).equals(Store.text(user(userId), "username")));
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Idles before so pending work settles, asserts that the view had a click listener, and idles
     * after so what the click queued, such as toasts and dialogs, has run.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Lays the window out so the balance lists attach their rows, which the paging and text
        // checks rely on.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 2400);
    }

    /** Confirms the pay sheet that is showing with Alipay, the method it starts with. */
    private static void payWithTheSheet() {
        // The latest dialog is taken as the pay sheet, so this must follow the tap that shows it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt));
    }

    @Test
    public void loggedOutTheMembershipAndMoneyEntriesAskForALogin() {
        // Logged out, each entry shows a login toast instead of opening anything; the first
        // toast's text differs from the other two by its final mark.
        View mine = mineTab();
        tap(mine.findViewById(R.id.user_vip));
        assertEquals("请先登录", toast());
        tap(mine.findViewById(R.id.mine_hongdou_tv));
        assertEquals("请先登录！", toast());
        tap(mine.findViewById(R.id.mine_vip_btn));
        assertEquals("请先登录！", toast());
    }

    @Test
    public void aMembersEntryOpensTheMemberCenterWithTheEndDatesAndItsOpenButtons() throws Exception {
        // The 2020 membership has already ended, so apart from the VIP end date every end-date
        // field must read as not opened.
        store.addMembership(1002, "vip", "2031-05-20");
        store.addMembership(1002, "red", "2020-01-01");
        View mine = mineTab(1002);
        tap(mine.findViewById(R.id.user_vip));
        MemberCenterActivity center = openStarted(MemberCenterActivity.class);
        waitFor("the member data", () -> text(center, R.id.member_center_name).equals("13800000002"));
        assertEquals("截止到2031-05-20日VIP会员失效", text(center, R.id.member_center_zhongjiendtime));
        assertEquals("暂未开通", text(center, R.id.member_center_niankaendtime));
        assertEquals("暂未开通", text(center, R.id.member_center_hongkanendtime));
        // The year button is hidden for this user, while the red button still opens
        // NewVIPActivity.
        assertEquals(View.GONE, center.findViewById(R.id.minevip_openyear).getVisibility());
        tap(center.findViewById(R.id.minevip_openred));
        started(NewVIPActivity.class);
        tap(center.findViewById(R.id.member_center_finish));
        assertTrue(center.isFinishing());
    }

    @Test
    public void aRechargeNeedsATierAndTheChosenAmountReachesTheServerUnpaid() throws Exception {
        View mine = mineTab(1002);
        tap(mine.findViewById(R.id.mine_hongdou_tv));
        Intent intent = started(RechargeActivity.class);
        // The balance extra handed to the recharge screen is this user's "0.00".
        assertEquals("0.00", intent.getStringExtra("money"));
        RechargeActivity recharge = open(RechargeActivity.class, intent);
        assertEquals("0.00", text(recharge, R.id.mine_chongzhi_yue));

        // Paying before any tier is chosen shows a toast and writes no payment row.
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        payWithTheSheet();
        assertEquals("请先选择充值金额！", toast());
        assertTrue(store.where("payments", "user_id", "1002").isEmpty());

        // With the ten tier chosen, the failing Alipay answer leaves a recharge payment of 10.00
        // with status 0 in the store.
        tap(recharge.findViewById(R.id.price_Ten));
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        payWithTheSheet();
        waitFor("the cancelled payment", () -> "支付失败".equals(toast()));
        JsonObject payment = store.find("payments", "user_id", "1002");
        assertEquals("recharge|10.00|0", Store.text(payment, "kind") + "|" + Store.text(payment, "amount") + "|"
                + Store.text(payment, "status"));

        // The hundred tier asks first whether to open a membership; "continue" leads to the sheet.
        tap(recharge.findViewById(R.id.price_Onehundred));
        // The confirm dialog comes before the pay sheet here. The hundred tier records 80.00 as
        // its amount, and the balance stays 0.00 because this payment fails too.
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.jixuchongzhi_img));
        payWithTheSheet();
        waitFor("the second payment", () -> store.where("payments", "user_id", "1002").size() == 2);
        assertEquals("80.00", Store.text(store.where("payments", "user_id", "1002").get(1), "amount"));
        assertEquals("0.00", Store.text(user(1002), "balance"));
    }

    @Test
    public void aSheetShownAgainPaysWithTheAlipayItMarks() throws Exception {
        loginOld(1002);
        // Opened directly with the money extra instead of through the mine tab.
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(app(), RechargeActivity.class).putExtra("money", "0.00"));
        tap(recharge.findViewById(R.id.price_Ten));
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        // Another method is picked and the sheet closed. Shown again, the sheet must pay with
        // Alipay, recorded as pay_type "1".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity_recharge_weixin_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.chongzhi_dialog_finish));
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        payWithTheSheet();
        waitFor("the payment", () -> store.find("payments", "user_id", "1002") != null);
        assertEquals("1", Store.text(store.find("payments", "user_id", "1002"), "pay_type"));
    }

    @Test
    public void aRechargeTheTestMadeSucceedIsOnTheBalanceAndItsRecords() throws Exception {
        // Makes Alipay succeed for this test only; the After method resets it.
        NewScreenTestBase.payWithAlipay(store);
        loginOld(1002);
        Intent intent = new Intent(app(), RechargeActivity.class).putExtra("money", "0.00");
        RechargeActivity recharge = open(RechargeActivity.class, intent);
        tap(recharge.findViewById(R.id.price_Thirty));
        tap(recharge.findViewById(R.id.tv_activity_recharge_sure_pay));
        payWithTheSheet();
        // The app asks the server whether the payment went through before it says so.
        waitFor("the paid recharge", () -> "支付宝支付成功".equals(toast()));
        // The thirty tier must credit 30.00 and write a balance record of type 6.
        assertEquals("30.00", Store.text(user(1002), "balance"));
        JsonObject record = store.find("balance_records", "user_id", "1002");
        assertEquals("30.00|6", Store.text(record, "amount") + "|" + Store.text(record, "relate_type"));
    }

    @Test
    public void theBalanceDetailPagesShowTheUsersRecordsTenAtATime() throws Exception {
        // Twelve records alternate by index: even ones are 20.00 recharges of type 6, odd ones
        // -5.00 purchases of type 5, each a day after the one before. They are inserted under the
        // store's lock, like the other direct store access.
        synchronized (store) {
            for (int i = 0; i < 12; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("id", 900 + i);
                record.addProperty("user_id", 1002);
                record.addProperty("amount", i % 2 == 0 ? "20.00" : "-5.00");
                record.addProperty("relate_type", i % 2 == 0 ? "6" : "5");
                record.addProperty("label", i % 2 == 0 ? "充值红豆" : "购买菜谱");
                record.addProperty("create_time", String.valueOf(1714521600 + i * 86400));
                store.insert("balance_records", record);
            }
        }
        loginOld(1002);
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(app(), RechargeActivity.class));
        tap(recharge.findViewById(R.id.mine_yuemingxi_tv));
        RemainingMoneyDetailActivity detail = openStarted(RemainingMoneyDetailActivity.class);
        final RecyclerView all = page(detail, 0);
        // The first request gives ten records. The layout then brings the list's end into view,
        // which loads the remaining two.
        waitFor("the first ten", () -> count(all) == 10);
        layout(detail);
        waitFor("the next page", () -> count(all) == 12);
        layout(detail);
        String rows = NewScreenTestBase.texts(all);
        // Newest first: index 11, an odd record, leads as a purchase, then index 10, the recharge
        // a day earlier. The purchase row shows the screen's own text, not the stored label.
        assertTrue(rows, rows.startsWith("2024-05-12|购买旺销菜谱|-5.00红豆|2024-05-11|充值红豆|20.00红豆|"));

        // Page 1 holds the six even records, the incomes. Page 2 is made current before its six
        // payments are awaited, and it must hold the negative amount and not the positive one.
        final RecyclerView income = page(detail, 1);
        waitFor("the incomes", () -> count(income) == 6);
        ((ViewPager) detail.findViewById(R.id.vp_activity_remaining_money_detail)).setCurrentItem(2);
        // Idling lets anything the page change queued run before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView payments = page(detail, 2);
        waitFor("the payments", () -> count(payments) == 6);
        layout(detail);
        assertTrue(NewScreenTestBase.texts(payments).contains("-5.00红豆|"));
        assertTrue(!NewScreenTestBase.texts(payments).contains("20.00红豆|"));
    }

    @Test
    public void theBalanceScreenShowsTheServersBalanceAndOpensItsDetailsAndTheRecharge() throws Exception {
        loginOld(1002);
        // The money extra comes from the store, so the shown count must equal the user's stored
        // balance.
        RemainingMoneyActivity money = open(RemainingMoneyActivity.class, new Intent(app(), RemainingMoneyActivity.class)
                .putExtra("money", Store.text(user(1002), "balance")));
        assertEquals("0.00", text(money, R.id.tv_activity_remaining_money_count));
        tap(money.findViewById(R.id.tv_activity_remaining_money_detail));
        started(RemainingMoneyDetailActivity.class);
        tap(money.findViewById(R.id.tv_activity_remaining_recharge));
        started(RechargeActivity.class);
    }

    @Test
    public void noRecordsShowTheEmptyPage() throws Exception {
        // No balance records are seeded for user 1003, so the first page's flipper switches to its
        // second child, with an empty list and a no-data text.
        loginOld(1003);
        RemainingMoneyDetailActivity detail = open(RemainingMoneyDetailActivity.class);
        final ViewFlipper flipper = (ViewFlipper) page(detail, 0).getParent();
        waitFor("the empty page", () -> flipper.getDisplayedChild() == 1);
        assertEquals(0, count(page(detail, 0)));
        assertTrue(NewScreenTestBase.texts(flipper.getChildAt(1)).contains("暂无数据|"));
    }

    /** The list of the balance page at the position. */
    private static RecyclerView page(RemainingMoneyDetailActivity detail, int position) {
        // Takes fragments by position from the fragment manager, which relies on its list holding
        // the balance pages in tab order with nothing before them.
        BalanceDetailFragment fragment = (BalanceDetailFragment) detail.getSupportFragmentManager().getFragments().get(position);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_fragment_balance_detail);
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not yet set counts as zero rows, so polls can start before the
        // first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
