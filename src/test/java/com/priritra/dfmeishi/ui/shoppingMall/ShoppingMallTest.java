/*
 * Walks the newer shop screens with Robolectric against the test server: a product reached from a
 * home banner, the cart, the order confirmation, the payment and the goods search. Every screen is
 * built through the local open(), which records its controller so that close() can destroy it
 * after the test. shown() lays out a window before reading its texts. onLine() and total() build
 * on shown() to find a cart line's control or the cart total.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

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
 * The newer shop (ui/shoppingMall) from a product banner of MainActivity's home tab: the product
 * from the server, putting it in the cart, buying it now, confirming the order to an address and
 * paying it through Alipay or WeChat, which leaves it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShoppingMallTest extends NewScreenTestBase {

    /**
     * Holds the controllers of every activity built by open(), so that close() can end their
     * lifecycles.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : screens) {
            // Pause, stop and destroy run the lifecycle in the order Android uses.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so it can be used straight
        // away.
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // RecyclerView rows are bound only during layout, so the decor view is laid out at 480 by
        // 4000 pixels first; the tall height lets long lists bind many rows.
        NewScreenTestBase.layOutWithAnswers(root, 480, 4000);
        return texts(root);
    }

    /** The home tab's product banner (a good on the server's home adverts), tapped. */
    private ProductDetailsActivity productFromHome() throws Exception {
        // An advert of type "2" pointing at type_id 701 is added, so the home banner leads to
        // goods 701, the id that cartCount checks later.
        synchronized (server.store()) {
            JsonObject advert = new JsonObject();
            advert.addProperty("id", 99);
            advert.addProperty("label", "1");
            advert.addProperty("status", "1");
            advert.addProperty("sort", 3);
            advert.addProperty("title", "有机大米");
            advert.addProperty("image", "http://img.appserver.example/banner/rice.jpg");
            advert.addProperty("link", "");
            advert.addProperty("type", "2");
            advert.addProperty("type_id", "701");
            server.store().insert("adverts", advert);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        final View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        waitUntil(() -> texts(home).contains("精选推荐|"));
        View head = textView(home, "精选推荐");
        ViewGroup page = (ViewGroup) head.getParent();
        // The heading's next sibling holds the banners, and its child at index 2 is the one
        // tapped.
        ViewGroup column = (ViewGroup) page.getChildAt(page.indexOfChild(head) + 1);
        column.getChildAt(2).performClick();
        Intent intent = started(main);
        assertStarted(intent, ProductDetailsActivity.class);
        final ProductDetailsActivity product = open(ProductDetailsActivity.class, intent);
        // The product counts as loaded once its stock figure, 120, is shown.
        waitUntil(() -> shown(product).contains("库存 : 120|"));
        return product;
    }

    private int cartCount(int userId, int goodsId) {
        synchronized (server.store()) {
            // Only the user's first line for the goods counts; when there is no line the count is
            // 0, which is also what a deleted line reads as.
            for (JsonObject line : server.store().where("carts", "user_id", String.valueOf(userId))) {
                if (line.get("goods_id").getAsInt() == goodsId) {
                    return line.get("num").getAsInt();
                }
            }
            return 0;
        }
    }

    @Test
    public void theProductGoesIntoTheCart() throws Exception {
        login(1002);
        ProductDetailsActivity product = productFromHome();
        String text = shown(product);
        // The assertion's message is the whole screen text, so a failure shows what was displayed.
        assertTrue(text, text.contains("有机五常大米|") && text.contains("¥98.00|") && text.contains("销量 : 560|")
                && text.contains("产地|黑龙江五常|"));
        assertEquals(View.VISIBLE, product.findViewById(R.id.button_Shopping_Cart).getVisibility());
        product.findViewById(R.id.button_Shopping_Cart).performClick();
        waitUntil(() -> "添加购物车成功！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // One click adds one: the user's line for goods 701 has num 1.
        assertEquals(1, cartCount(1002, 701));
    }

    @Test
    public void loggedOutTheCartAndBuyButtonsLeadToTheLogin() throws Exception {
        // No one is logged in here, so both buttons start LoginActivity instead of acting, and
        // nothing reaches user 1002's cart.
        ProductDetailsActivity product = productFromHome();
        product.findViewById(R.id.button_Shopping_Cart).performClick();
        assertStarted(started(product), LoginActivity.class);
        product.findViewById(R.id.button_Buy_Now).performClick();
        assertStarted(started(product), LoginActivity.class);
        assertEquals(0, cartCount(1002, 701));
    }

    @Test
    public void buyingConfirmsAnOrderToTheAddressAndPayingLeavesItUnpaid() throws Exception {
        login(1001);
        final ProductDetailsActivity product = productFromHome();
        product.findViewById(R.id.button_Buy_Now).performClick();
        // A one-element array lets the lambda in waitUntil store the started intent, since a
        // lambda can capture only effectively final locals.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(product).getNextStartedActivity()) != null);
        assertStarted(next[0], ConfirmOrderActivity.class);
        // is_cart "0" marks a direct buy of this one product; the cart's checkout sends "1".
        assertEquals("0", next[0].getStringExtra("is_cart"));

        final ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, next[0]);
        waitUntil(() -> shown(confirm).contains("北京市北京市东城区东直门内大街5号|"));
        assertTrue(shown(confirm).contains("有机五常大米|") && shown(confirm).contains("¥ 98|"));
        // The new order is expected at index before, the end of the list as counted here.
        int before = server.store().rows("orders").size();
        confirm.findViewById(R.id.button_Buy_Now).performClick();
        waitUntil(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertStarted(next[0], ConfirmPaymentActivity.class);
        final String orderId;
        synchronized (server.store()) {
            assertEquals(before + 1, server.store().rows("orders").size());
            JsonObject order = server.store().rows("orders").get(before);
            orderId = String.valueOf(order.get("id").getAsInt());
            // The order stores the amount with two decimals, 98.00, while the intent's allPrice
            // carries 98.
            assertEquals("98.00", order.get("amount").getAsString());
            assertEquals("张三", order.get("deliver_name").getAsString());
        }
        assertEquals(orderId, next[0].getStringExtra("orderId"));
        assertEquals("98", next[0].getStringExtra("allPrice"));

        final ConfirmPaymentActivity pay = open(ConfirmPaymentActivity.class, next[0]);
        assertTrue(shown(pay).contains("¥98|"));
        // The first pay click uses the screen's default method and ends in the 支付失败 toast;
        // img_wx_pay then switches to WeChat for a second attempt.
        pay.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.img_wx_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // Each attempt stores one payment row, so the test waits for two rows.
        waitUntil(() -> server.store().rows("payments").size() == 2);
        synchronized (server.store()) {
            for (JsonObject payment : server.store().rows("payments")) {
                assertEquals(orderId, payment.get("ids").getAsString());
                // Every payment names this order in ids and keeps status "0", and afterwards the
                // order's pay_status reads "1".
                assertEquals("0", payment.get("status").getAsString());
            }
            assertEquals("1", server.store().find("orders", "id", orderId).get("pay_status").getAsString());
        }
    }

    /** A view of the cart line showing the title. */
    private static View onLine(Activity cart, String title, int id) {
        // shown() is called for its layout, so the rows exist as views before the search.
        shown(cart);
        View v = textView(cart.getWindow().getDecorView(), title);
        // Climbs from the title's text view until an ancestor holds a view with the id; that
        // ancestor is the list row, and its control is returned.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static String total(Activity cart) {
        shown(cart);
        // The total is read as it is displayed in tv_all_price, for example ¥188.
        return ((android.widget.TextView) cart.findViewById(R.id.tv_all_price)).getText().toString();
    }

    /** Nothing in the program opens the newer cart; Android can, from the manifest. */
    @Test
    public void theCartChangesOnTheServerAndChecksOutTheChosenLines() throws Exception {
        login(1001);
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // The cart starts at ¥188 for user 1001.
        waitUntil(() -> "¥188".equals(total(cart)));
        assertTrue(shown(cart).contains("东方粮油旗舰店|") && shown(cart).contains("干红葡萄酒|"));

        onLine(cart, "有机五常大米", R.id.tv_goods_plus).performClick();
        // One more rice adds its price: 188 + 98 = 286, and the line's num becomes 2.
        waitUntil(() -> "¥286".equals(total(cart)));
        assertEquals(2, cartCount(1001, 701));
        onLine(cart, "有机五常大米", R.id.img_goods_delete).performClick();
        // Deleting the line removes both units: 286 − 2 × 98 = 90, and the store has no line left.
        waitUntil(() -> "¥90".equals(total(cart)));
        assertEquals(0, cartCount(1001, 701));
        cart.findViewById(R.id.login_checkBox).performClick();
        // login_checkBox raises the total from ¥90 to ¥218, so lines that were not chosen before
        // are now counted.
        waitUntil(() -> "¥218".equals(total(cart)));

        cart.findViewById(R.id.tv_jie).performClick();
        Intent confirm = started(cart);
        assertStarted(confirm, ConfirmOrderActivity.class);
        assertEquals("1", confirm.getStringExtra("is_cart"));
        // The chosen goods travel as a serialized ShoppingCartListBean, whose first shop carries
        // two goods lines.
        assertEquals(2, ((com.priritra.dfmeishi.bean.ShoppingCartListBean) confirm.getSerializableExtra("goods"))
                .getData().getCart().get(0).getGoods_list().size());
    }

    @Test
    public void anEmptyChoiceIsNotCheckedOut() throws Exception {
        login(1001);
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        waitUntil(() -> "¥188".equals(total(cart)));
        onLine(cart, "有机五常大米", R.id.cb_goods_check).performClick();
        onLine(cart, "老陈醋礼盒", R.id.cb_goods_check).performClick();
        // Unchecking the two lines takes off 98 and 90, leaving ¥0, so they were the only chosen
        // lines.
        waitUntil(() -> "¥0".equals(total(cart)));
        cart.findViewById(R.id.tv_jie).performClick();
        assertEquals("您未选择商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refusal starts nothing: no intent is queued.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    /** The cart's "look around" opens the goods search (nothing else in the program does). */
    @Test
    public void theSearchSortsAndFindsGoods() throws Exception {
        login(1001);
        final ShoppingCartActivity cart = open(ShoppingCartActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        cart.findViewById(R.id.tv_look).performClick();
        Intent intent = started(cart);
        assertStarted(intent, SearchShoppingActivity.class);
        final SearchShoppingActivity search = open(SearchShoppingActivity.class, intent);
        // A full page's last row asks for the next page.
        waitUntil(() -> shown(search).contains("不锈钢炒锅|") && shown(search).contains("有机五常大米|"));
        // rl_price re-sorts the list by price.
        search.findViewById(R.id.rl_price).performClick();
        // both pages by price (the newest-first list also has 花椒粉 before 黄豆酱油): no next page is asked for after
        waitUntil(() -> shown(search).indexOf("花椒粉") >= 0 && shown(search).indexOf("花椒粉") < shown(search).indexOf("黄豆酱油")
                && shown(search).indexOf("窖藏白酒") >= 0 && shown(search).indexOf("窖藏白酒") < shown(search).indexOf("商用电磁炉"));
        android.widget.EditText words = search.findViewById(R.id.edit_search_whole);
        words.setText("油");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search counts as finished once 花椒粉, which does not match 油, has left the list.
        waitUntil(() -> !shown(search).contains("花椒粉|"));
        String text = shown(search);
        assertTrue(text, text.indexOf("黄豆酱油") < text.indexOf("菜籽油") && text.indexOf("菜籽油") < text.indexOf("冷榨花生油"));
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.rv_shopping);
        // The first result opens its product by commodityId, here 710.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = started(search);
        assertStarted(product, ProductDetailsActivity.class);
        assertEquals("710", product.getStringExtra("commodityId"));
    }

    /** A next page that fails offers a retry, which asks for that page again. */
    @Test
    public void aFailedNextPageOffersARetry() throws Exception {
        // The server's route table is read by reflection to keep the goods-list handler, so the
        // replacement route can hand requests on to it.
        java.lang.reflect.Field routes = com.priritra.dfmeishi.server.EasteatServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        com.priritra.dfmeishi.server.EasteatServer.Route goods = ((java.util.Map<String, com.priritra.dfmeishi.server.EasteatServer.Route>) routes.get(server)).get("/home/newshopgoods/list_list");
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        // Only the first request with a start other than "0" gets a 500, because getAndSet(true)
        // returns false just once. The first page, whose start is missing or "0", and the retry
        // both get the normal answer.
        server.route("/home/newshopgoods/list_list", ex -> !"0".equals(ex.param("start", "0")) && !failed.getAndSet(true)
                ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : goods.handle(ex));
        final SearchShoppingActivity search = open(SearchShoppingActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchShoppingActivity.class));
        waitUntil(() -> shown(search).contains("加载失败，点击重试|"));
        // Goods from the failed page are not yet shown.
        assertTrue(!shown(search).contains("有机五常大米|"));
        textView(search.getWindow().getDecorView(), "加载失败，点击重试").performClick();
        // Tapping the retry asks for the same page again, and this time it succeeds.
        waitUntil(() -> shown(search).contains("有机五常大米|"));
    }
}
