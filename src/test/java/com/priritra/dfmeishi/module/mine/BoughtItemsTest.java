/*
 * Each test seeds purchase rows straight into the server's store, logs a user in and opens a
 * bought list from the mine tab. It then waits for the wenda_page flipper before reading the
 * ListView. The list is read after page 2 shows, and the empty view is checked after page 1. Kind
 * "3" rows feed the recipe list and kind "2" rows the case list, and only the logged-in user's
 * rows appear. One test swaps the server's recipe route through reflection so that a request is
 * refused once.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.dfmeishi.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.priritra.dfmeishi.module.home.CookbookAndCaseListTest.layout;
import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bought recipes and cases (BuyedCookbookActivity, BuyedCaseActivity) from the mine tab: the
 * user's purchases on the server, an empty page without any, and opening one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoughtItemsTest extends ScreenTest {

    /** A purchase as only a test makes one. */
    private void bought(int userId, String kind, String itemId) {
        // Each row gets the table's next free id. user_id and item_id are stored as strings, with
        // a zero price and a fixed time, so only user, kind and item vary between rows.
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("purchases", "id"));
        row.addProperty("user_id", String.valueOf(userId));
        row.addProperty("kind", kind);
        row.addProperty("item_id", itemId);
        row.addProperty("price", "0.00");
        row.addProperty("create_time", "1765000000");
        store.insert("purchases", row);
    }

    /**
     * Opens the host, clicks a button inside the mine fragment's view and returns the activity
     * that click started; idling first lets the click's queued work run.
     */
    private <A extends Activity> A fromMineTab(int button, Class<A> screen) throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        Fragment mine = host.getSupportFragmentManager().findFragmentById(R.id.tab_mine);
        mine.getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return openStarted(screen);
    }

    /**
     * Polls until the flipper shows the given child, then lays the window out so the list creates
     * its rows before they are read.
     */
    private static void waitForPage(final Activity a, final int page) throws Exception {
        final ViewFlipper pages = a.findViewById(R.id.wenda_page);
        waitFor("page " + page, () -> pages.getDisplayedChild() == page);
        layout(a);
    }

    @Test
    public void boughtRecipesListTheUsersPurchasesAndOpenOne() throws Exception {
        loginOld(1002);
        // Of these four rows only 302 and 307 are user 1002's recipes: 304 belongs to user 1001
        // and 502 is a case, so the list must hold two.
        bought(1002, "3", "302");
        bought(1002, "3", "307");
        bought(1001, "3", "304");
        bought(1002, "2", "502");
        BuyedCookbookActivity a = fromMineTab(R.id.mine_menu_tv, BuyedCookbookActivity.class);
        waitForPage(a, 2);
        ListView list = a.findViewById(R.id.list_activity_buyed_case);
        // Footer rows are subtracted because a ListView's adapter count includes them.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        String shown = texts(list);
        assertEquals(shown, 0, shown.indexOf("北京烤鸭"));
        // Position 1 must be item 302, the first one inserted, so the list does not follow
        // insertion order.
        list.performItemClick(null, 1, 1);
        assertEquals("302", started(CookMenuDetailAcitivity.class).getStringExtra("id"));
    }

    @Test
    public void boughtCasesListTheUsersPurchasesAndOpenOne() throws Exception {
        loginOld(1002);
        // A case and a recipe are bought; only the case, item 502, belongs in this list.
        bought(1002, "2", "502");
        bought(1002, "3", "302");
        BuyedCaseActivity a = fromMineTab(R.id.mine_anli_tv, BuyedCaseActivity.class);
        waitForPage(a, 2);
        ListView list = a.findViewById(R.id.list_activity_buyed_case);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        assertEquals("502", started(CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theLoadingFooterUnderTenBoughtCasesOpensNothing() throws Exception {
        loginOld(1002);
        // Ten cases fill one page exactly, so the adapter holds them plus one footer row: 11 in
        // all.
        for (int id = 501; id <= 510; id++) {
            bought(1002, "2", String.valueOf(id));
        }
        BuyedCaseActivity a = fromMineTab(R.id.mine_anli_tv, BuyedCaseActivity.class);
        waitForPage(a, 2);
        ListView list = a.findViewById(R.id.list_activity_buyed_case);
        assertEquals(10 + 1, list.getAdapter().getCount());
        // Position 10 is that footer, and clicking it must start no activity.
        list.performItemClick(null, 10, 10);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedPageOfBoughtRecipesLeavesTheSpinnerOrIsAskedForAgain() throws Exception {
        loginOld(1002);
        // Eleven recipes are one more than a first page of ten, so a second request is needed.
        for (int id = 301; id <= 311; id++) {
            bought(1002, "3", String.valueOf(id));
        }
        // The server keeps its handlers in a private map, so reflection fetches the real recipe
        // handler to fall back to.
        Field routes = EasteatServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        EasteatServer.Route recipes = ((Map<String, EasteatServer.Route>) routes.get(server)).get("/home/mycookbook/clistnew");
        AtomicBoolean refuse = new AtomicBoolean(true);
        // getAndSet(false) refuses exactly one request each time the flag is set, then passes
        // later requests to the real handler.
        server.route("/home/mycookbook/clistnew", ex -> refuse.getAndSet(false) ? Reply.fail(0, "数据出错") : recipes.handle(ex));
        // The first opening meets the refusal and must settle on page 1. A second opening then
        // loads normally.
        waitForPage(fromMineTab(R.id.mine_menu_tv, BuyedCookbookActivity.class), 1);

        BuyedCookbookActivity a = fromMineTab(R.id.mine_menu_tv, BuyedCookbookActivity.class);
        waitForPage(a, 2);
        ListView list = a.findViewById(R.id.list_activity_buyed_case);
        // Setting the flag again makes the next-page request fail once. Scrolling to the end again
        // after the answers are handled asks a second time, which succeeds with all 11 rows while
        // page 2 stays shown.
        refuse.set(true);
        MineListsTest.scrolledToTheEnd(list);
        NewScreenTestBase.waitForAnswers();
        MineListsTest.scrolledToTheEnd(list);
        waitFor("the refused page", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 11);
        assertEquals(2, ((ViewFlipper) a.findViewById(R.id.wenda_page)).getDisplayedChild());
    }

    @Test
    public void aSeededUserHasBoughtNothing() throws Exception {
        // No purchases are seeded for this user, so both lists end on page 1, and the recipe
        // screen shows its empty view.
        loginOld(1002);
        BuyedCookbookActivity recipes = fromMineTab(R.id.mine_menu_tv, BuyedCookbookActivity.class);
        waitForPage(recipes, 1);
        assertEquals(View.VISIBLE, recipes.findViewById(R.id.default_empty).getVisibility());
        BuyedCaseActivity cases = fromMineTab(R.id.mine_anli_tv, BuyedCaseActivity.class);
        waitForPage(cases, 1);
    }
}
