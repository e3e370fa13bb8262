/*
 * Robolectric tests of the goods lists, a good's detail page, buying now, the list's filter and
 * sort popups, the mall's and a merchant's search, the subject list and the merchant list, checked
 * against goods, carts and orders in the test server's store. A screen is reached either through
 * fromMall, which taps a view on the mall tab and builds the activity from the intent that tap
 * recorded, or built directly with open. Both record the controller so that closeScreens tears it
 * down after the test. Because answers arrive asynchronously, checks poll shown or rows through
 * waitUntil, or wait on waitForAnswers, before asserting.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shop (module/shopping) from the shopping tab: goods lists by category, paged, sorted
 * and searched; a good's page with its pictures, parameters, price and stock; adding to the cart
 * and buying.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopGoodsTest extends HostTestBase {

    /**
     * Holds the controllers opened in the current test, to be destroyed in closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Takes every opened screen down from resumed through pause, stop and destroy.
            c.pause().stop().destroy();
        }
    }

    /** Opens the mall tab and taps a view of it; the screen that the tap starts, running. */
    private <A extends Activity> A fromMall(int id, Class<A> screen) throws Exception {
        // Any login or membership must be set before this call. The launch intent is asserted
        // before the screen is built, so a wrong target fails here and not while building.
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shopping)).setChecked(true);
        tap(tab(R.id.tab_shopping).getView().findViewById(id));
        Intent intent = started();
        assertStarted(intent, screen);
        return open(screen, intent);
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() makes the screen created, started, resumed and visible before it is returned.
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static RecyclerView goods(GoodsListActivity list) {
        return list.findViewById(R.id.recycler_activity_goods_list);
    }

    /** The goods rows (the list's refresh header and loading row left out). */
    private static int rows(GoodsListActivity list) {
        // Math.max keeps the count at 0 while the list has fewer than its two extra rows. For
        // example, an adapter count of 5 gives 3 goods.
        return Math.max(0, count(goods(list)) - 2);
    }

    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // Lays the window out at 480 by up to 4000 so the rows are bound before the texts are
        // read.
        NewScreenTestBase.layOutWithAnswers(root, 480, 4000);
        return texts(root);
    }

    @Test
    public void categoryListSortsSearchesAndOpensAGood() throws Exception {
        final GoodsListActivity list = fromMall(R.id.home_one, GoodsListActivity.class);
        // The first category tile passes goodsCate "131" as a string, and three goods load in the
        // server's default order.
        assertEquals("131", list.getIntent().getStringExtra("goodsCate"));
        waitUntil(() -> rows(list) == 3);
        String text = shown(list);
        // Order is checked by comparing where each title first appears in the joined text.
        assertTrue(text, text.indexOf("手工挂面") < text.indexOf("野生菌干货") && text.indexOf("野生菌干货") < text.indexOf("有机五常大米"));

        // The price sort puts 28.00 before 79.00 before 98.00.
        tap(list.findViewById(R.id.goods_list_jiage));
        waitUntil(() -> shown(list).indexOf("¥28.00") < shown(list).indexOf("¥79.00")
                && shown(list).indexOf("¥79.00") < shown(list).indexOf("¥98.00"));
        // the first list is in this order already, so the sorted one is waited for before a word is searched
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();

        EditText search = list.findViewById(R.id.goods_list_sousuo);
        search.setText("挂面");
        // onEditorAction with IME_ACTION_SEARCH triggers the field's action listener the way the
        // keyboard's search key would, and exactly one good matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 1);
        assertTrue(shown(list).contains("手工挂面|"));

        // Position 1 is the first good, because position 0 is the refresh header.
        RecyclerView.ViewHolder row = goods(list).findViewHolderForAdapterPosition(1);
        tap(row.itemView);
        Intent good = shadowOf(list).getNextStartedActivity();
        assertStarted(good, GoodsDetailActivity.class);
        // The only match is good 709.
        assertEquals("709", good.getStringExtra("goodsId"));
    }

    @Test
    public void newGoodsPageByTens() throws Exception {
        final GoodsListActivity list = fromMall(R.id.newmall_shangxin_img, GoodsListActivity.class);
        // The new-goods tile lists goods ten at a time. The first page has 10 rows and the next
        // adds the remaining 4, which gives 14.
        waitUntil(() -> rows(list) == 10);
        assertTrue(shown(list).indexOf("不锈钢炒锅") < shown(list).indexOf("绍兴黄酒"));
        // onLoadMore is called directly instead of scrolling the list to its end.
        list.onLoadMore();
        waitUntil(() -> rows(list) == 14);
        assertTrue(shown(list).contains("有机五常大米|"));
    }

    @Test
    public void sortingACategoryWithoutGoodsLeavesItEmpty() throws Exception {
        // Every good of category 62 is removed from the store before opening, so the second tile's
        // list comes back empty.
        for (com.google.gson.JsonObject good : server.store().where("goods", "cate_id", "62")) {
            server.store().remove("goods", good);
        }
        final GoodsListActivity list = fromMall(R.id.home_two, GoodsListActivity.class);
        final android.widget.ViewFlipper page = list.findViewById(R.id.wenda_page);
        // Child 1 of wenda_page is the page shown for an empty result. Sorting by sales must leave
        // it there.
        waitUntil(() -> page.getDisplayedChild() == 1);
        tap(list.findViewById(R.id.goods_list_xiaoliang));
        // The sort request is allowed to finish before the check, so an empty page seen too early
        // cannot pass by accident.
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        assertEquals(1, page.getDisplayedChild());
    }

    @Test
    public void theNextPageKeepsThePriceOrder() throws Exception {
        final GoodsListActivity list = fromMall(R.id.newmall_shangxin_img, GoodsListActivity.class);
        waitUntil(() -> rows(list) == 10);
        // Sorting by price pushes one good off the first ten, and the wait is until it has gone.
        tap(list.findViewById(R.id.goods_list_jiage));
        waitUntil(() -> !shown(list).contains("商用电磁炉|"));
        // No request may still be in flight when the next page is asked for, so the following page
        // is fetched after the sorted first page.
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        list.onLoadMore();
        waitUntil(() -> rows(list) == 14);
        // The good reappears on page two, which shows that the next page keeps the price sort.
        assertTrue(shown(list).contains("商用电磁炉|"));
    }

    private GoodsDetailActivity bestSeller() throws Exception {
        // Waits for the tab's five best sellers, taps the first, which is good 701, and builds its
        // page. It returns only once stock 120 shows and the detail fragment is attached.
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shopping)).setChecked(true);
        final RecyclerView best = tab(R.id.tab_shopping).getView().findViewById(R.id.newmall_rv);
        waitUntil(() -> count(best) == 5);
        tapRow(best, 0);
        Intent intent = started();
        assertEquals("701", intent.getStringExtra("goodsId"));
        final GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        waitUntil(() -> shown(detail).contains("库存 : 120|") && detail.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_goods_detail) != null);
        return detail;
    }

    private int cartCount(int userId, int goodsId) {
        // Returns the stored cart num of one good for one user, or 0 if there is no line, reading
        // while holding the store's lock.
        synchronized (server.store()) {
            for (com.google.gson.JsonObject line : server.store().where("carts", "user_id", String.valueOf(userId))) {
                if (line.get("goods_id").getAsInt() == goodsId) {
                    return line.get("num").getAsInt();
                }
            }
            return 0;
        }
    }

    @Test
    public void memberSeesTheGoodAddsItToTheCartAndBuysTheCountPicked() throws Exception {
        login(1001);
        // A year of membership is what shows add-to-cart and buy and hides the open-membership
        // button.
        server.store().addMembership(1001, "vip", java.time.LocalDate.now().plusYears(1).toString());
        final GoodsDetailActivity detail = bestSeller();
        String text = shown(detail);
        assertTrue(text, text.contains("有机五常大米|") && text.contains("￥98.00|") && text.contains("销量 : 560|"));
        // The parameters view lists each name followed by its value.
        tap(detail.findViewById(R.id.tv_activity_goods_detail_params));
        text = shown(detail);
        assertTrue(text, text.contains("商品类型|粮油米面  米面杂粮|产地|黑龙江五常|规格|5kg/袋|"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_activity_goods_detail_add_cart).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.newmall_openvip).getVisibility());

        tap(detail.findViewById(R.id.tv_activity_goods_detail_add_cart));
        waitUntil(() -> "添加购物车成功！".equals(lastToast()));
        // The stored count of good 701 for user 1001 goes from 1 to 2.
        assertEquals(2, cartCount(1001, 701));

        tap(detail.findViewById(R.id.tv_activity_goods_detail_buy));
        // Buy opens a dialog with its own count, and one tap on add takes it from 1 to 2.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.iv_fragment_shoppingcar_goods_item_add));
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(R.id.tv_fragment_shoppingcar_goods_item_number)).getText().toString());
        tap(dialog.findViewById(R.id.tv_activity_goods_detail_buy));
        final Intent[] confirm = new Intent[1];
        waitUntil(() -> (confirm[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertStarted(confirm[0], com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderActivity.class);
        com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean goods =
                (com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean) confirm[0].getSerializableExtra("goods");
        assertEquals("2", goods.getData().getCart().get(0).getGoods_list().get(0).getCart_num());
        // The confirm intent carries a bean with count "2" and total 2 × 98 = 196, address id "1",
        // and is_cart "0" for a purchase made outside the cart.
        assertEquals(196.0, goods.getData().getTotal_price(), 0.001);
        assertEquals("1", ((com.priritra.dfmeishi.bean.shopping.AddressBean.DataBean) confirm[0].getSerializableExtra("address")).getId());
        assertEquals("0", confirm[0].getStringExtra("is_cart"));
    }

    @Test
    public void withoutMembershipOrLoginTheGoodOnlyOffersMembership() throws Exception {
        final GoodsDetailActivity detail = bestSeller();
        // With no login and no membership, add and buy are hidden, the membership button asks for
        // a login, and user 1001's stored count stays 1.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_activity_goods_detail_add_cart).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_activity_goods_detail_buy).getVisibility());
        tap(detail.findViewById(R.id.newmall_openvip));
        assertEquals("请先登录您的账号", lastToast());
        assertEquals(1, cartCount(1001, 701));
    }

    /** The good's video, tapped before it has come, opens nothing; once saved, it opens through the app's file provider. */
    @Test
    public void theGoodsVideoOpensThroughTheFileProvider() throws Exception {
        // Gives good 701 a video served by a route that blocks on the latch for up to 15 seconds,
        // so the file cannot have arrived at the first tap.
        server.store().find("goods", "goods_id", "701").addProperty("video", "http://img.appserver.example/goods/701.mp4");
        final CountDownLatch sent = new CountDownLatch(1);
        server.route("/goods/701.mp4", ex -> {
            sent.await(15, TimeUnit.SECONDS);
            return new MockResponse().setBody("mp4");
        });
        final GoodsDetailActivity detail = bestSeller();
        final View play = detail.findViewById(R.id.iv_video_play);
        tap(play);
        // While the file is held back, a tap starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Releasing the latch lets the file arrive. The wait then taps again on each poll until an
        // intent is recorded.
        sent.countDown();
        final Intent[] video = new Intent[1];
        waitUntil(() -> {
            tap(play);
            return (video[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        // The video is handed on as a content URI with read permission granted, not as a file
        // path.
        assertEquals("content", video[0].getData().getScheme());
        assertTrue((video[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void buyingNowOrdersToAnAddressChosenFromTheList() throws Exception {
        login(1001);
        server.store().addMembership(1001, "vip", java.time.LocalDate.now().plusYears(1).toString());
        final GoodsDetailActivity detail = bestSeller();
        tap(detail.findViewById(R.id.tv_activity_goods_detail_buy));
        // The dialog's buy button is tapped at its starting count of 1.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_activity_goods_detail_buy));
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        final com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderActivity confirm =
                open(com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderActivity.class, next[0]);
        assertTrue(shown(confirm).contains("东直门内大街5号|"));

        // The address row starts DeliveryAddressActivity, whose chosen address is passed back to
        // the confirm screen by hand with receiveResult.
        tap(confirm.findViewById(R.id.rl_receive_address));
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        assertStarted(choose, com.priritra.dfmeishi.module.personal.DeliveryAddressActivity.class);
        final com.priritra.dfmeishi.module.personal.DeliveryAddressActivity addresses =
                open(com.priritra.dfmeishi.module.personal.DeliveryAddressActivity.class, choose);
        final RecyclerView list = addresses.findViewById(R.id.activity_delivery_address_recyclerview);
        waitUntil(() -> count(list) == 2);
        shown(addresses);
        // Choosing the second address finishes the list with that address as its result.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(shown(confirm).contains("天河路208号|"));

        // Exactly one order is added, to the chosen address, with total_num 1. Buying now leaves
        // good 701's cart line at 1.
        int before = server.store().rows("orders").size();
        tap(confirm.findViewById(R.id.tv_fragment_shoppingcar_account));
        waitUntil(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertStarted(next[0], com.priritra.dfmeishi.module.practice.PayActivity.class);
        synchronized (server.store()) {
            com.google.gson.JsonObject order = server.store().rows("orders").get(before);
            assertEquals(before + 1, server.store().rows("orders").size());
            assertEquals(String.valueOf(order.get("id").getAsInt()), next[0].getStringExtra("ididid"));
            assertEquals("广东省广州市天河区天河路208号", order.get("deliver_address").getAsString());
            assertEquals(1, order.get("total_num").getAsInt());
        }
        assertEquals(1, cartCount(1001, 701));
    }

    /** The good's page is left for another app before the good comes: back on it, only the pictures' tab shows. */
    @Test
    public void aGoodThatComesWhileThePageIsAwayShowsOneTab() throws Exception {
        // One chain creates, resumes and pauses the page, saves its state and stops it, so the
        // good's answer arrives while the activity is stopped.
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "701"))
                .create().start().resume().pause().saveInstanceState(new android.os.Bundle()).stop();
        screens.add(c);
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        // After restart and resume, any parameters fragment must be hidden while the sales line
        // still shows.
        c.restart().resume();
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        for (android.support.v4.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.priritra.dfmeishi.module.shopping.gooddetail.GoodsParametersFragment) {
                assertTrue(f.isHidden());
            }
        }
        assertTrue(shown(c.get()).contains("销量 : 560|"));
    }

    /** Share and buy, tapped on a good the server no longer has, wait for it. */
    @Test
    public void shareAndBuyWaitForTheGood() throws Exception {
        login(1001);
        // Good 799 has no row in the store, so the page never receives a good.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "799"));
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        tap(detail.findViewById(R.id.ll_right));
        tap(detail.findViewById(R.id.tv_activity_goods_detail_buy));
        // Share and buy, tapped before any good has arrived, open no dialog.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFilterNarrowsTheListToACategory() throws Exception {
        final GoodsListActivity list = fromMall(R.id.newmall_shangxin_img, GoodsListActivity.class);
        waitUntil(() -> rows(list) == 10);
        // The filter opens once the categories have come.
        waitUntil(() -> {
            // Each poll taps the filter again until a popup window has been recorded.
            tap(list.findViewById(R.id.tv_activity_goods_list_filtrate));
            return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tops = popup.findViewById(R.id.recycler_activity_goods_classify_one);
        RecyclerView children = popup.findViewById(R.id.recycler_activity_goods_classify_two);
        // The popup's lists are laid out by hand before they are read.
        layoutPopup(popup);
        // There are three top categories. Choosing the second one lists its two children.
        assertEquals(3, count(tops));
        tap(tops.findViewHolderForAdapterPosition(1).itemView);
        layoutPopup(popup);
        assertEquals("调味品|酒水|", texts(children));
        // Choosing the second child narrows the list to its three goods.
        tap(children.findViewHolderForAdapterPosition(1).itemView);
        waitUntil(() -> rows(list) == 3);
        String text = shown(list);
        assertTrue(text, text.contains("窖藏白酒|") && text.contains("干红葡萄酒|") && text.contains("绍兴黄酒|"));
    }

    @Test
    public void theSortPopupKeepsTheCategory() throws Exception {
        final GoodsListActivity list = fromMall(R.id.home_one, GoodsListActivity.class);
        waitUntil(() -> rows(list) == 3);
        // The sort popup's rising-number option reorders the same three goods of category 131, so
        // the category is kept.
        tap(list.findViewById(R.id.tv_activity_goods_list_sort));
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.tv_dialog_goods_sort_number_rise));
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        assertEquals(3, rows(list));
        assertTrue(shown(list).indexOf("有机五常大米") < shown(list).indexOf("手工挂面"));
    }

    private static void layoutPopup(View popup) {
        // Measures the popup at exactly 480 wide and at most 1600 tall, lays it out at that size,
        // and idles the looper so its lists bind their rows.
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 480, popup.getMeasuredHeight());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theMallsSearchFindsGoodsByWords() throws Exception {
        final com.priritra.dfmeishi.module.shopping.NewGoodListActivity search =
                fromMall(R.id.newmall_search_img, com.priritra.dfmeishi.module.shopping.NewGoodListActivity.class);
        final RecyclerView found = search.findViewById(R.id.new_goods_rv);
        // A full page's last row asks for the next page.
        waitUntil(() -> shown(search).contains("不锈钢炒锅|") && shown(search).contains("有机五常大米|"));
        EditText words = search.findViewById(R.id.menuvideolist_et);
        // A one-character search returns three goods. The wait is on the first page's pan
        // disappearing, which shows that the search answer has replaced the list.
        words.setText("酒");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !shown(search).contains("不锈钢炒锅|"));
        String text = shown(search);
        assertTrue(text, text.contains("绍兴黄酒|") && text.contains("干红葡萄酒|") && text.contains("窖藏白酒|"));
        // Position 0 of the search results is good 713.
        tap(found.findViewHolderForAdapterPosition(0).itemView);
        Intent good = shadowOf(search).getNextStartedActivity();
        assertStarted(good, GoodsDetailActivity.class);
        assertEquals("713", good.getStringExtra("goodsId"));
    }

    @Test
    public void theHomeTabsSubjectsOpenTheSpecialMenuList() throws Exception {
        startHost();
        // The home tab's more link opens the subject list with type "1".
        tap(tab(R.id.tab_home).getView().findViewById(R.id.newhome_ztcpmore));
        Intent intent = started();
        assertStarted(intent, com.priritra.dfmeishi.module.shopping.special.SpecialMenuListActivity.class);
        assertEquals("1", intent.getStringExtra("type"));
        final com.priritra.dfmeishi.module.shopping.special.SpecialMenuListActivity special =
                open(com.priritra.dfmeishi.module.shopping.special.SpecialMenuListActivity.class, intent);
        waitUntil(() -> shown(special).contains("川味小吃专题|"));
        String text = shown(special);
        assertTrue(text, text.startsWith("专题菜谱|") || text.contains("专题菜谱|"));
        // Subjects appear in store order, priced 0.00. The second one opens recipe 402.
        assertTrue(text, text.indexOf("川味小吃专题") < text.indexOf("粤式点心专题") && text.contains("专题价格 :¥0.00|"));
        RecyclerView subjects = special.findViewById(R.id.speciallist_rv);
        tap(subjects.findViewHolderForAdapterPosition(1).itemView);
        Intent recipe = shadowOf(special).getNextStartedActivity();
        assertEquals("402", recipe.getStringExtra("id"));
    }

    /** Nothing in the program opens the merchant list; Android can, from the manifest. */
    @Test
    public void theMerchantsListLeadsToAMerchantsGoods() throws Exception {
        final com.priritra.dfmeishi.module.shopping.MerchantListActivity merchants = open(
                com.priritra.dfmeishi.module.shopping.MerchantListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.shopping.MerchantListActivity.class));
        waitUntil(() -> shown(merchants).contains("东方粮油旗舰店|"));
        String text = shown(merchants);
        // Each merchant line shows three prices and then its sales and goods count, and the
        // merchants are compared in the order they appear.
        assertTrue(text, text.contains("东方粮油旗舰店|¥98.00|¥79.00|¥69.00|销量1800  共7件商品|")
                && text.indexOf("东方粮油旗舰店") < text.indexOf("厨具酒水专营店|¥15.00|¥128.00|¥45.00|销量1290  共7件商品|"));
        RecyclerView list = merchants.findViewById(R.id.recycler_activity_merchant_list);
        // The go-to-shop link on the row at position 1 opens merchant "1".
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_mall_item_goto_mall));
        Intent intent = shadowOf(merchants).getNextStartedActivity();
        assertStarted(intent, com.priritra.dfmeishi.module.shopping.MerchantDetailActivity.class);
        assertEquals("1", intent.getStringExtra("mc_id"));
        final com.priritra.dfmeishi.module.shopping.MerchantDetailActivity merchant =
                open(com.priritra.dfmeishi.module.shopping.MerchantDetailActivity.class, intent);
        waitUntil(() -> shown(merchant).contains("有机五常大米|"));
        text = shown(merchant);
        // The merchant page lists its own seven goods, including the pan, and leaves out a good
        // from another shop.
        assertTrue(text, text.contains("五常大米、东北粮油产地直供|") && text.contains("共7件商品|")
                && text.contains("不锈钢炒锅|") && !text.contains("老陈醋礼盒|"));
    }

    @Test
    public void aMerchantsSearchFindsItsGoodsByWords() throws Exception {
        // The merchant page is opened directly with mc_id "1".
        final com.priritra.dfmeishi.module.shopping.MerchantDetailActivity merchant = open(
                com.priritra.dfmeishi.module.shopping.MerchantDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.shopping.MerchantDetailActivity.class).putExtra("mc_id", "1"));
        waitUntil(() -> shown(merchant).contains("有机五常大米|"));
        EditText words = merchant.findViewById(R.id.et_word);
        words.setText("挂面");
        // The word is submitted with IME_ACTION_DONE rather than SEARCH.
        words.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search must replace the merchant's full list with only the matches.
        waitUntil(() -> shown(merchant).contains("手工挂面|") && !shown(merchant).contains("有机五常大米|"));
    }
}
