/*
 * Drives the older order screens through Robolectric against the test server's store and checks
 * both what they show and what they write back. Each test logs in, reaches a screen either from
 * the mine tab's entries or from a direct Intent, and waits for the server's answers. It then taps
 * rows and buttons and asserts on toasts, started intents and rows in the store. Every activity is
 * opened through open(), so closeScreens can tear it down after the test. Store reads and edits
 * take the store's own lock.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.mine.order.DanPay_Activity;
import com.priritra.dfmeishi.module.mine.order.MyOrderActivity;
import com.priritra.dfmeishi.module.mine.order.OrderDetailActivity;
import com.priritra.dfmeishi.module.mine.order.WaitPayOrderFragment;
import com.priritra.dfmeishi.module.mine.order.WaitReceiveOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older order screens (module/mine/order) from the mine tab: the user's orders by state from
 * the server, paged; closing an unpaid order; paying one through Alipay or WeChat, which leaves it
 * unpaid; an order's detail and confirming the receipt of a sent one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopOrderTest extends HostTestBase {

    /**
     * Holds every controller that open() built, in opening order, so closeScreens can take all of
     * them down after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Controllers come from setup() in a resumed state, so they are walked back through
            // pause and stop before destroy.
            c.pause().stop().destroy();
        }
        // Clears the static PayTask test result so each test starts from the same payment outcome.
        com.alipay.sdk.app.PayTask.setTestResult(null);
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so the screen's
        // first requests are sent before this returns.
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The mine tab's orders entry (a page of MyOrderActivity), opened. */
    private MyOrderActivity ordersFromMine(int entry, int page) {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        tap(tab(R.id.tab_mine).getView().findViewById(entry));
        // The started intent is checked for its target and page before the screen is opened from
        // it; the default of 0 makes a missing "page" extra fail for pages 1 to 3.
        Intent intent = started();
        assertStarted(intent, MyOrderActivity.class);
        assertEquals(page, intent.getIntExtra("page", 0));
        return open(MyOrderActivity.class, intent);
    }

    /**
     * Every order fragment's list uses the recycler_fragment_wait_pay id, so only the fragment
     * class tells the lists apart; the first fragment of the class wins.
     */
    private static RecyclerView list(MyOrderActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_fragment_wait_pay);
            }
        }
        // Reached when the pager has not attached a fragment of that class yet.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String shown(Activity a) {
        // A 4000-pixel window lets every view lay out and every row bind, so the gathered text
        // covers the whole screen.
        layout(a, 4000);
        return texts(a.getWindow().getDecorView());
    }

    private static void layout(Activity a, int height) {
        View root = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(root, 480, height);
    }

    /** The user scrolls the list to its end (on a screen where it doesn't fit). */
    private static void scrollToEnd(Activity a, RecyclerView list) {
        // At 800 pixels the list no longer fits, so the oversized scroll stops at its last row;
        // idling the paused main looper runs the work the scroll posted, such as the next page's
        // request.
        layout(a, 800);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the list's row at position. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T onRow(Activity a, RecyclerView list, int position, int id) {
        // The row has to be scrolled into view and laid out first, or
        // findViewHolderForAdapterPosition returns null and the cast throws.
        list.scrollToPosition(position);
        layout(a, 800);
        return (T) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private JsonObject order(int id) {
        synchronized (server.store()) {
            // The copy is returned so the assertion reads a snapshot that later server writes
            // cannot change.
            return server.store().find("orders", "id", String.valueOf(id)).deepCopy();
        }
    }

    @Test
    public void waitPayListPagesItsOrdersAndClosesOne() throws Exception {
        login(1001);
        final MyOrderActivity orders = ordersFromMine(R.id.mine_daifukuaun, 1);
        final RecyclerView unpaid = list(orders, WaitPayOrderFragment.class);
        // The layout is redone on each poll because rows appear only after the list lays out its
        // arrival; page one holds 10 orders.
        waitUntil(() -> {
            layout(orders, 800);
            return count(unpaid) == 10;
        });
        scrollToEnd(orders, unpaid);
        // The second page adds one order: 10 + 1 = 11.
        waitUntil(() -> count(unpaid) == 11);
        onRow(orders, unpaid, 0, R.id.tv_activity_wait_pay_order_pay);
        String first = texts(unpaid.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains("东方粮油旗舰店|") && first.contains("小计 ¥1309.00|") && first.contains("商用电磁炉|"));
        onRow(orders, unpaid, 10, R.id.tv_activity_wait_pay_order_pay);
        String last = texts(unpaid.findViewHolderForAdapterPosition(10).itemView);
        assertTrue(last, last.contains("有机五常大米|"));

        // Row 0 is order 9011; cancelling it sets its status to "3" and the list drops back to 10.
        tap(onRow(orders, unpaid, 0, R.id.tv_activity_wait_pay_order_cancel));
        waitUntil(() -> "成功取消订单！".equals(lastToast()));
        assertEquals("3", order(9011).get("status").getAsString());
        waitUntil(() -> count(unpaid) == 10);
    }

    @Test
    public void payingThroughAlipayOrWeChatLeavesTheOrderUnpaid() throws Exception {
        login(1001);
        final MyOrderActivity orders = ordersFromMine(R.id.mine_daifukuaun, 1);
        final RecyclerView unpaid = list(orders, WaitPayOrderFragment.class);
        waitUntil(() -> {
            layout(orders, 800);
            return count(unpaid) == 10;
        });
        tap(onRow(orders, unpaid, 0, R.id.tv_activity_wait_pay_order_pay));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertStarted(intent, DanPay_Activity.class);
        // The pay screen gets the order id and its subtotal as strings, the same 1309.00 shown on
        // the row.
        assertEquals("9011", intent.getStringExtra("orserid"));
        assertEquals("1309.00", intent.getStringExtra("prices"));

        final DanPay_Activity pay = open(DanPay_Activity.class, intent);
        assertTrue(shown(pay).contains("1309.00元|"));
        // The first tap pays with the preselected method and ends in the failure toast; the second
        // tap pays through WeChat.
        tap(pay.findViewById(R.id.btn_pay));
        waitUntil(() -> "支付失败".equals(lastToast()));
        tap(pay.findViewById(R.id.payactivity_recharge_weixin_pay));
        tap(pay.findViewById(R.id.btn_pay));
        // Each attempt leaves one payment row, so two rows mean both attempts reached the server.
        waitUntil(() -> server.store().rows("payments").size() == 2);

        synchronized (server.store()) {
            for (JsonObject payment : server.store().rows("payments")) {
                assertEquals("9011", payment.get("ids").getAsString());
                assertEquals("1309.00", payment.get("amount").getAsString());
                assertEquals("0", payment.get("status").getAsString());
            }
            // Rows are in attempt order: pay_type "1" for the Alipay attempt, "2" for WeChat.
            assertEquals("1", server.store().rows("payments").get(0).get("pay_type").getAsString());
            assertEquals("2", server.store().rows("payments").get(1).get("pay_type").getAsString());
        }
        // Neither attempt marks the order paid; its pay_status stays "1".
        assertEquals("1", order(9011).get("pay_status").getAsString());
    }

    @Test
    public void aSentOrdersDetailConfirmsItsReceipt() throws Exception {
        // Order 9001 is marked paid and sent before login, so it is the only order on the receive
        // page (page 3).
        synchronized (server.store()) {
            JsonObject paid = server.store().find("orders", "id", "9001");
            paid.addProperty("pay_status", "2");
            paid.addProperty("deliver_status", "2");
            paid.addProperty("express_name", "顺丰速运");
            paid.addProperty("waybill_number", "SF1000000001");
        }
        login(1001);
        final MyOrderActivity orders = ordersFromMine(R.id.mine_daishouhuo, 3);
        final RecyclerView sent = list(orders, WaitReceiveOrderFragment.class);
        waitUntil(() -> count(sent) == 1);
        RecyclerView goods = onRow(orders, sent, 0, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
        // Tapping a goods row inside the order row, not the order row itself, opens the detail
        // with that order's id.
        tap(goods.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertStarted(intent, OrderDetailActivity.class);
        assertEquals("9001", intent.getStringExtra("orderId"));

        final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        waitUntil(() -> shown(detail).contains("卖家已发货，等待确认收货|"));
        assertTrue(shown(detail).contains("运单号：SF1000000001|"));
        tap(detail.findViewById(R.id.tv_activity_order_detail_confirm_receive));
        // A successful confirmation also finishes the detail screen, so both are awaited together.
        waitUntil(() -> "确认收货成功！".equals(lastToast()) && detail.isFinishing());
        // Confirming moves deliver_status to "3" and status to "2".
        assertEquals("3", order(9001).get("deliver_status").getAsString());
        assertEquals("2", order(9001).get("status").getAsString());
    }

    @Test
    public void anOrdersDetailTotalsEveryEntryOfIt() throws Exception {
        login(1001);
        // The detail is opened straight from an Intent carrying only "orderId".
        final OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "9002"));
        waitUntil(() -> shown(detail).contains("订单号：E202312089002|"));
        // 197 is the total the screen shows for all entries of order 9002.
        assertTrue(shown(detail), shown(detail).contains("￥197|"));
    }

    @Test
    public void anUnpaidOrdersDetailClosesIt() throws Exception {
        login(1001);
        final MyOrderActivity orders = ordersFromMine(R.id.mine_daifukuaun, 1);
        final RecyclerView unpaid = list(orders, WaitPayOrderFragment.class);
        waitUntil(() -> {
            layout(orders, 800);
            return count(unpaid) == 10;
        });
        // Row 1 is order 9010, as its order number on the detail confirms.
        RecyclerView goods = onRow(orders, unpaid, 1, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
        tap(goods.findViewHolderForAdapterPosition(0).itemView);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        waitUntil(() -> shown(detail).contains("订单已生成，等待付款|"));
        assertTrue(shown(detail).contains("订单号：E202312089010|"));
        tap(detail.findViewById(R.id.tv_activity_wait_pay_order_cancel));
        waitUntil(() -> "成功取消订单！".equals(lastToast()) && detail.isFinishing());
        assertEquals("3", order(9010).get("status").getAsString());
    }

    /** Nothing in the program opens the older order assistant; Android can, from the manifest. */
    @Test
    public void theOlderOrderAssistantShowsTheUsersOrderNotices() throws Exception {
        login(1001);
        final com.priritra.dfmeishi.module.mine.OrderAssistantActivity notices = open(
                com.priritra.dfmeishi.module.mine.OrderAssistantActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.mine.OrderAssistantActivity.class));
        waitUntil(() -> shown(notices).contains("订单号: E202312089012|"));
        String text = shown(notices);
        assertTrue(text, text.contains("订单助手|") && text.contains("东方粮油旗舰店有机五常大米|订单号: E202312089012|")
                && text.contains("您购买的商品正在等待发货|"));
    }

    /** A recipe's shortfall is paid here, with the extras the recipe page's pay dialog gives. */
    @Test
    public void payingARecipesShortfallThroughAlipayIsRefused() throws Exception {
        login(1002);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity.class);
        intent.putExtra("priceses", "12");
        intent.putExtra("cookbookid", "302");
        intent.putExtra("distinction", "1");
        final com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity pay =
                open(com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity.class, intent);
        // The screen toasts as soon as it opens, before any tap.
        assertEquals("您将购买菜谱", lastToast());
        assertTrue(shown(pay).contains("12元|"));
        tap(pay.findViewById(R.id.btn_pay));
        waitUntil(() -> "支付失败".equals(lastToast()));
        synchronized (server.store()) {
            // A refused Alipay payment records no purchase for user 1002.
            assertEquals(0, server.store().where("purchases", "user_id", "1002").size());
        }
    }

    @Test
    public void aPaidOrderWaitsForDeliveryAndAllOrdersPage() throws Exception {
        synchronized (server.store()) {
            // Paying order 9003 puts it on the delivery page (page 2) as that page's only order.
            server.store().find("orders", "id", "9003").addProperty("pay_status", "2");
        }
        login(1001);
        final MyOrderActivity orders = ordersFromMine(R.id.mine_daifahuo, 2);
        final RecyclerView waiting = list(orders, com.priritra.dfmeishi.module.mine.order.WaitDeliverOrderFragment.class);
        waitUntil(() -> {
            layout(orders, 800);
            return count(waiting) == 1;
        });
        assertTrue(texts(waiting).contains("老陈醋礼盒|"));

        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp_activity_order)).setCurrentItem(0, false);
        final RecyclerView all = list(orders, com.priritra.dfmeishi.module.mine.order.AllOrderFragment.class);
        waitUntil(() -> {
            layout(orders, 800);
            return count(all) == 10;
        });
        scrollToEnd(orders, all);
        // All orders come in a first page of 10 and then 2 more after the scroll: 12.
        waitUntil(() -> count(all) == 12);
    }
}
