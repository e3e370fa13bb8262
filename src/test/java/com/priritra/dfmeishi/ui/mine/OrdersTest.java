/*
 * Robolectric tests for the order list, order detail and order assistant screens, run as user 1001
 * against the test server's store. ordersFromMine opens MainActivity, switches to the mine
 * fragment and taps an order row. It checks which tab the started intent asks for before building
 * AllOrderActivity from that intent. Some tests change order rows in the store under its lock
 * beforehand, and order reads a deep copy of a row under the same lock, so later checks never look
 * at a live row. shown lays out the window at a chosen height, which decides which rows appear in
 * its texts.
 */
package com.priritra.dfmeishi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.adapter.OrderAdapter;
import com.priritra.dfmeishi.bean.UserOrder;
import com.priritra.dfmeishi.ui.shoppingMall.ConfirmPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer order screens (ui/mine) from MainActivity's mine tab: the user's orders by state,
 * paged; an order's detail, closing an unpaid one and going to pay it; confirming the receipt of a
 * sent one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersTest extends NewScreenTestBase {

    /**
     * Controllers of every screen a test built, in order; the revisit test cycles the last one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * The height decides how many rows are laid out and so which appear in the returned texts.
     */
    private static String shown(Activity a, int height) {
        View root = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(root, 480, height);
        return texts(root);
    }

    /** The mine tab's order row, tapped: AllOrderActivity on that tab. */
    private AllOrderActivity ordersFromMine(final String row, int type) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        waitUntil(() -> texts(mine).contains(row + "|"));
        tapRow(mine, row);
        Intent intent = started(main);
        assertStarted(intent, AllOrderActivity.class);
        // The row's defaultType extra picks the tab: 1 for unpaid, 2 for waiting to be sent, 3 for
        // waiting to be received.
        assertEquals(type, intent.getIntExtra("defaultType", -1));
        return open(AllOrderActivity.class, intent);
    }

    private JsonObject order(int id) {
        synchronized (server.store()) {
            // A deep copy gives the caller a snapshot taken under the lock rather than the row the
            // server goes on changing.
            return server.store().find("orders", "id", String.valueOf(id)).deepCopy();
        }
    }

    @Test
    public void unpaidOrdersPageAndOneIsClosedFromItsDetail() throws Exception {
        login(1001);
        final AllOrderActivity orders = ordersFromMine("待付款 11", 1);
        final RecyclerView list = orders.findViewById(R.id.collection_post);
        waitUntil(() -> shown(orders, 800).contains("订单号：E202312089011|"));
        // Scrolling to the last loaded item brings the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // shown never returns null, so the left side only runs the 800-pixel layout that keeps the
        // scrolled end in view before the 4000-pixel read of every row.
        waitUntil(() -> shown(orders, 800) != null && shown(orders, 4000).contains("订单号：E202312089001|"));
        String text = shown(orders, 4000);
        // An unpaid row shows its state, item count and total, along with a button to pay.
        assertTrue(text, text.contains("待付款|共1件商品|¥1309.00|") && text.contains("去支付|"));

        // textView finds the view that shows this exact text, and tapping the order number opens
        // its detail.
        textView(orders.getWindow().getDecorView(), "订单号：E202312089010").performClick();
        Intent intent = started(orders);
        assertStarted(intent, OrderDetailsActivity.class);
        assertEquals("9010", intent.getStringExtra("orderId"));
        final OrderDetailsActivity detail = open(OrderDetailsActivity.class, intent);
        waitUntil(() -> shown(detail, 4000).contains("待付款|"));
        assertTrue(shown(detail, 4000).contains("¥299.00|") && shown(detail, 4000).contains("窖藏白酒|"));

        detail.findViewById(R.id.tv_red_now).performClick();
        Intent pay = started(detail);
        assertStarted(pay, ConfirmPaymentActivity.class);
        // The pay screen gets the order's total and its id, both as strings.
        assertEquals("299.00", pay.getStringExtra("allPrice"));
        assertEquals("9010", pay.getStringExtra("orderId"));

        // Cancelling finishes the detail and sets the stored status to 3.
        detail.findViewById(R.id.tv_cancel_order).performClick();
        waitUntil(() -> detail.isFinishing());
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order(9010).get("status").getAsString());
    }

    @Test
    public void aLaterPageIsNotShownTwiceOnComingBackToTheList() throws Exception {
        login(1001);
        final AllOrderActivity orders = ordersFromMine("待付款 11", 1);
        final RecyclerView list = orders.findViewById(R.id.collection_post);
        waitUntil(() -> shown(orders, 800).contains("订单号：E202312089011|"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits until the second page has brought the adapter to 11 orders.
        waitUntil(() -> shown(orders, 800) != null && ((OrderAdapter) list.getAdapter()).getData().size() == 11);
        // Runs onPause, onStop, onRestart, onStart and onResume on the list, as coming back from
        // another screen would.
        screens.get(screens.size() - 1).pause().stop().restart().resume();
        waitForAnswers();
        List<String> ids = new ArrayList<>();
        // Any order id that appears twice fails the test, and the message names that id.
        for (UserOrder.DataBean order : ((OrderAdapter) list.getAdapter()).getData()) {
            assertTrue(order.getId() + " twice", !ids.contains(order.getId()));
            ids.add(order.getId());
        }
    }

    @Test
    public void aSentOrderIsConfirmedFromTheList() throws Exception {
        synchronized (server.store()) {
            // pay_status 2 and deliver_status 2 make order 9002 a paid, sent order, so it shows
            // under the waiting-to-receive tab.
            JsonObject paid = server.store().find("orders", "id", "9002");
            paid.addProperty("pay_status", "2");
            paid.addProperty("deliver_status", "2");
        }
        login(1001);
        final AllOrderActivity orders = ordersFromMine("待收货 1", 3);
        waitUntil(() -> shown(orders, 4000).contains("已发货|共3件商品|¥197.00|"));
        assertTrue(shown(orders, 4000).contains("确认收货|"));
        textView(orders.getWindow().getDecorView(), "确认收货").performClick();
        // Confirming sets status 2 and deliver_status 3 on the stored order.
        waitUntil(() -> "2".equals(order(9002).get("status").getAsString()));
        assertEquals("3", order(9002).get("deliver_status").getAsString());
        // Once its only order has left the tab, the list shows tv_hide.
        waitUntil(() -> orders.findViewById(R.id.tv_hide).getVisibility() == View.VISIBLE);
    }

    /** Nothing in the program opens the order assistant; Android can, from the manifest. */
    @Test
    public void theOrderAssistantPagesTheUsersOrderNotices() throws Exception {
        login(1001);
        final OrderAssistantActivity notices = open(OrderAssistantActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderAssistantActivity.class));
        final RecyclerView list = notices.findViewById(R.id.rv_order_assistant);
        // Waits for at least the first page of ten.
        waitUntil(() -> notices.adapter.getData().size() >= 10);
        // Notices come newest first, so order number …012 leads and …001 ends up twelfth.
        assertEquals("E202312089012", notices.adapter.getData().get(0).getOrder_no());
        // Laid out only so the first row has a view holder to read.
        shown(notices, 800);
        String first = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains("有机五常大米|订单号：E202312089012|"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> shown(notices, 800) != null && notices.adapter.getData().size() == 12);
        assertEquals("E202312089001", notices.adapter.getData().get(11).getOrder_no());
    }

    @Test
    public void aPaidOrderWaitsForDeliveryAndAllOrdersPage() throws Exception {
        synchronized (server.store()) {
            // With pay_status 2 alone, order 9003 moves to the waiting-to-be-sent tab.
            server.store().find("orders", "id", "9003").addProperty("pay_status", "2");
        }
        login(1001);
        final AllOrderActivity orders = ordersFromMine("待发货 1", 2);
        waitUntil(() -> shown(orders, 4000).contains("订单号：E202312089003|待发货|共3件商品|¥95.00|"));
        ((com.google.android.material.tabs.TabLayout) orders.findViewById(R.id.my_collection_tab)).getTabAt(0).select();
        final RecyclerView list = orders.findViewById(R.id.collection_post);
        waitUntil(() -> shown(orders, 800).contains("订单号：E202312089012|已关闭|"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // As above, the 800-pixel layout keeps the scrolled end in view so the later page loads,
        // and the 4000-pixel read then finds the last order.
        waitUntil(() -> shown(orders, 800) != null && shown(orders, 4000).contains("订单号：E202312089001|"));
    }
}
