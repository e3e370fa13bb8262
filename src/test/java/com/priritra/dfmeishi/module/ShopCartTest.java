/*
 * Robolectric tests of the cart screen opened from the mall tab, of the order confirmation it
 * leads to, and of the address chooser, each checked against the cart, order and address rows in
 * the test server's store. The open method builds every screen and records its controller in
 * screens, and closeScreens then pauses, stops and destroys each one after the test. Cart lines
 * are found by their title text: shown lays the window out so the rows are bound, label walks the
 * view tree for the title, and onLine climbs from that title to the ancestor holding the wanted
 * control. count reads user 1001's stored cart while holding the store's lock.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.neworder.NewConfirmOrderActivity;
import com.priritra.dfmeishi.module.practice.PayActivity;
import com.priritra.dfmeishi.module.shoppingcart.NewShoppingCartActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older cart (module/shoppingcart) from the shopping tab's cart button: the cart the server
 * holds by shop, counts, choosing lines and all of them, taking a line out, the total, and the
 * checkout to an order on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopCartTest extends HostTestBase {

    /**
     * Holds the controllers opened in the current test until closeScreens takes them down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Takes every opened screen down through pause, stop and destroy, so none stays alive into
        // the next test.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // returned activity is already running.
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private NewShoppingCartActivity cartFromMall() {
        // The caller logs in beforehand. The host's startActivity only records the intent, so the
        // cart screen is built here from that recorded intent after it has been checked.
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shopping)).setChecked(true);
        tap(tab(R.id.tab_shopping).getView().findViewById(R.id.gouwuche_img));
        Intent intent = started();
        assertStarted(intent, NewShoppingCartActivity.class);
        return open(NewShoppingCartActivity.class, intent);
    }

    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // Lays out at 480 wide and up to 4000 tall so the list rows get bound. The assertions then
        // read the texts as entries that each end in a bar, such as "name|".
        NewScreenTestBase.layOutWithAnswers(root, 480, 4000);
        return texts(root);
    }

    private static String total(Activity a) {
        // The total is read only after a new layout, in the form "￥ 188.00".
        shown(a);
        return ((TextView) a.findViewById(R.id.tv_fragment_shoppingcar_totle_price)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does.
     */
    private static TextView label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = label(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the cart line showing the title. */
    private static View onLine(Activity cart, String title, int id) {
        shown(cart);
        View v = label(cart.getWindow().getDecorView(), title);
        assertNotNull("no line " + title, v);
        // The id must exist in some ancestor of the title. Otherwise the climb goes past the decor
        // view and the cast to View fails.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private int count(String goodsId) {
        // Iterates user 1001's cart rows while holding the store's monitor and returns that good's
        // num, or 0 if no line has the good.
        synchronized (server.store()) {
            for (JsonObject line : server.store().where("carts", "user_id", "1001")) {
                if (goodsId.equals(line.get("goods_id").getAsString())) {
                    return line.get("num").getAsInt();
                }
            }
            return 0;
        }
    }

    @Test
    public void countsChoicesAndRemovalsChangeTheServersCartAndTheTotal() throws Exception {
        login(1001);
        final NewShoppingCartActivity cart = cartFromMall();
        // At load, the lines already chosen total 188.00.
        waitUntil(() -> "￥ 188.00".equals(total(cart)));
        String text = shown(cart);
        assertTrue(text, text.contains("东方粮油旗舰店|") && text.contains("厨具酒水专营店|") && text.contains("干红葡萄酒|"));

        // One more of good 701 raises the total by its 98.00, so 188 + 98 = 286, and raises its
        // stored count to 2.
        tap(onLine(cart, "有机五常大米", R.id.iv_fragment_shoppingcar_goods_item_add));
        waitUntil(() -> "￥ 286.00".equals(total(cart)));
        assertEquals(2, count("701"));

        // Choosing the unchosen line adds 128.00, so 286 + 128 = 414.
        tap(onLine(cart, "干红葡萄酒", R.id.iv_fragment_shoppingcar_goods_item_status));
        waitUntil(() -> "￥ 414.00".equals(total(cart)));

        View row = onLine(cart, "老陈醋礼盒", R.id.iv_fragment_shoppingcar_goods_item_add);
        // Climbs to the list's direct child, the whole swipe row, so that the delete label in its
        // menu can be found.
        while (!(row.getParent() instanceof com.priritra.dfmeishi.widiget.swipemenulistview.MySwipeMenuListView)) {
            row = (View) row.getParent();
        }
        tap(label(row, "删除"));
        // Deleting the line of good 703 takes off 90.00, since 414 − 90 = 324, and removes it from
        // the stored cart.
        waitUntil(() -> "￥ 324.00".equals(total(cart)));
        assertEquals(0, count("703"));

        // Select-all here leaves no line chosen, so the total is 0.00 and checkout refuses with a
        // toast and starts nothing.
        tap(cart.findViewById(R.id.iv_fragment_shoppingcar_select_all));
        waitUntil(() -> "￥ 0.00".equals(total(cart)));
        tap(cart.findViewById(R.id.tv_fragment_shoppingcar_account));
        assertEquals("您未选择商品", lastToast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutOrdersTheChosenLinesToTheDefaultAddress() throws Exception {
        login(1001);
        final NewShoppingCartActivity cart = cartFromMall();
        waitUntil(() -> "￥ 188.00".equals(total(cart)));
        // Checkout with the load-time choice totalling 188.00 starts the confirm screen with
        // is_cart "1".
        tap(cart.findViewById(R.id.tv_fragment_shoppingcar_account));
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertStarted(next[0], NewConfirmOrderActivity.class);
        assertEquals("1", next[0].getStringExtra("is_cart"));

        final NewConfirmOrderActivity confirm = open(NewConfirmOrderActivity.class, next[0]);
        String text = shown(confirm);
        // The confirm screen shows the default address and only the two chosen goods, and the
        // unchosen line stays out.
        assertTrue(text, text.contains("张三|13800000001|") && text.contains("北京市北京市东城区东直门内大街5号|")
                && text.contains("有机五常大米|") && text.contains("老陈醋礼盒|") && !text.contains("干红葡萄酒|"));
        // Orders are counted beforehand because the store may already hold orders.
        int before = server.store().rows("orders").size();
        tap(confirm.findViewById(R.id.tv_fragment_shoppingcar_account));
        waitUntil(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertStarted(next[0], PayActivity.class);

        synchronized (server.store()) {
            List<JsonObject> orders = server.store().rows("orders");
            // One order is made per shop, 98.00 and 90.00, which add up to the 188.00 cart total.
            assertEquals(before + 2, orders.size());
            JsonObject first = orders.get(before);
            // ididid carries the id of the first new order.
            assertEquals(String.valueOf(first.get("id").getAsInt()), next[0].getStringExtra("ididid"));
            // one pay screen for both shops' orders
            assertEquals("|" + first.get("id").getAsInt() + "|" + orders.get(before + 1).get("id").getAsInt(),
                    next[0].getStringExtra("orderids"));
            assertEquals("98.00", first.get("amount").getAsString());
            assertEquals("90.00", orders.get(before + 1).get("amount").getAsString());
            // The stored order has pay_status "1" and the default address as deliver_address.
            assertEquals("1", first.get("pay_status").getAsString());
            assertEquals("北京市北京市东城区东直门内大街5号", first.get("deliver_address").getAsString());
        }
        // Exactly one screen, the pay screen, was started from confirm.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, count("701"));
        assertEquals(1, count("707"));
    }

    /** Nothing in the program opens ChooseAddressActivity (the order screens choose in DeliveryAddressActivity). */
    @Test
    public void chooseAddressHandsBackTheTappedAddress() throws Exception {
        login(1001);
        // The chooser is opened directly with a bare intent and loads the user's two addresses.
        final com.priritra.dfmeishi.module.shoppingcart.ChooseAddressActivity choose = open(
                com.priritra.dfmeishi.module.shoppingcart.ChooseAddressActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.shoppingcart.ChooseAddressActivity.class));
        final android.support.v7.widget.RecyclerView list = choose.findViewById(R.id.recycler_activity_choose_address);
        waitUntil(() -> count(list) == 2);
        assertTrue(shown(choose).contains("天河路208号"));
        // Lays the list out again just before the tap, so that position 1 has a bound view holder.
        shown(choose);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // Tapping the second row finishes the chooser, with the row's bean in the result under
        // "address".
        assertTrue(choose.isFinishing());
        com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean chosen = (com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean)
                shadowOf(choose).getResultIntent().getSerializableExtra("address");
        assertEquals("2", chosen.getAddressId());
    }
}
