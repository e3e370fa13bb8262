/*
 * Drives the user's book screens the way a user reaches them and checks each against the rows in
 * the test server's store. give() writes a purchase-like row for user 1002 straight into the
 * store, so the tests that use it log in as 1002. A screen opened after give() lists the new row,
 * and one opened before it shows its empty state. shelfFromTheMineTab() builds a fresh
 * MainActivity on each call, so each trip to the shelf reloads it after a collect or an uncollect.
 */
package com.priritra.dfmeishi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.MagazineListActivity;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's books: the shelf (the mine tab's 我的书架), the subscriptions and the bought books,
 * each empty for a seeded user and listing what the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShelfScreensTest extends NewScreenTestBase {

    /** A row the test gives the user in a table (what collecting or paying would have left there). */
    private void give(String table, String kind, int itemId, long time) {
        // The row is built under the store's lock, so taking the next id and inserting the row
        // happen together with no other use of the store in between.
        JsonObject row = new JsonObject();
        synchronized (server.store()) {
            row.addProperty("id", server.store().nextId(table, "id"));
            // The user is always 1002, whoever is logged in, so only a test logged in as 1002 sees
            // these rows.
            row.addProperty("user_id", 1002);
            row.addProperty("kind", kind);
            row.addProperty("item_id", itemId);
            row.addProperty("price", "30.00");
            // create_time is stored as text, so 1700000001 becomes "1700000001"; the tests pass
            // rising times for rows given one after another.
            row.addProperty("create_time", String.valueOf(time));
            server.store().insert(table, row);
        }
    }

    private Activity shelfFromTheMineTab() throws Exception {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.mineTab.performClick();
        // Idling the paused main looper lets the tab's fragment attach before it is looked up by
        // its "mine" tag.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        waitUntil(() -> texts(mine).contains("我的书架|"));
        tapRow(mine, "我的书架");
        // The tapped row should start the shelf; the intent is checked first and then opened as an
        // activity of its own.
        Intent shelf = started(main);
        assertStarted(shelf, BookshelfActivity.class);
        return open(shelf);
    }

    @Test
    public void collectingAMagazineInItsCatalogueShowsItOnTheShelfUntilItIsUncollected() throws Exception {
        // User 1003 is logged in, so the first shelf is expected to be empty: the list is hidden
        // and the tv_hide view is shown.
        login(1003);
        Activity empty = shelfFromTheMineTab();
        waitUntil(() -> empty.findViewById(R.id.swipe_bookshelf).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_hide).getVisibility());

        BookCatalogueActivity catalogue = open(new Intent(RuntimeEnvironment.getApplication(), BookCatalogueActivity.class)
                .putExtra("id", "521").putExtra("type", 1).putExtra("title", "烹饪艺术家2023年第1期"));
        View collect = catalogue.findViewById(R.id.base_show);
        waitFor(catalogue, "创意小龙虾|");
        // base_show is the collect toggle: it is unselected before the click and selected once the
        // toast confirms the collect.
        assertEquals(false, collect.isSelected());
        collect.performClick();
        waitUntil(() -> "您已成功加入书架并收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, collect.isSelected());

        // A new trip through the mine tab reloads the shelf, which now holds issue 521.
        Activity shelf = shelfFromTheMineTab();
        waitFor(shelf, "烹饪艺术家2023年第1期|");
        tapItem(shelf, "烹饪艺术家2023年第1期");
        Intent reopened = started(shelf);
        assertStarted(reopened, BookCatalogueActivity.class);
        assertEquals("521", reopened.getStringExtra("id"));
        BookCatalogueActivity again = open(reopened);
        // The catalogue reopened from the shelf shows base_show selected, because the issue is
        // still collected.
        waitUntil(() -> again.findViewById(R.id.base_show).isSelected());

        again.findViewById(R.id.base_show).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the uncollect the shelf empties again, with the list GONE as at the start.
        Activity emptied = shelfFromTheMineTab();
        waitUntil(() -> emptied.findViewById(R.id.swipe_bookshelf).getVisibility() == View.GONE);
    }

    @Test
    public void subscriptionsShowTheBoughtYearsOfEachTab() throws Exception {
        login(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        SubscriptionActivity none = open(intent);
        // With no purchases the list stays hidden and the empty view is shown.
        waitUntil(() -> none.swipeRefresh.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        // Two yearbook rows, items 1 and 6, are given; the screen is then opened again so that it
        // fetches the new rows.
        give("purchases", "yearbook", 1, 1700000001);
        give("purchases", "yearbook", 6, 1700000002);
        SubscriptionActivity subscriptions = open(intent);
        waitFor(subscriptions, "烹饪艺术家2023年鉴|");
        tapItem(subscriptions, "烹饪艺术家2023年鉴");
        Intent year = started(subscriptions);
        assertStarted(year, MagazineListActivity.class);
        // The magazine list receives the year as a string extra, while the journals tab passes it
        // as an int.
        assertEquals("2023", year.getStringExtra("publish_year"));

        // Selecting tab 1 loads the electronic-journal years bought by the user.
        subscriptions.tabLayout.getTabAt(1).select();
        waitFor(subscriptions, "2024年电子期刊|");
        tapItem(subscriptions, "2024年电子期刊");
        Intent journals = started(subscriptions);
        assertStarted(journals, ElectronicJournalActivity.class);
        assertEquals(2024, journals.getIntExtra("publish_year", 0));
    }

    @Test
    public void boughtBooksListTheUsersPurchasesAndOpenTheirCatalogue() throws Exception {
        login(1002);
        // Type 2 opens the magazines list; the same intent with type 1 or 3 opens the recipes or
        // the cases further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasedActivity.class).putExtra("type", 2);
        PurchasedActivity none = open(intent);
        // With nothing bought, rl_tip is hidden and emptyLayout is shown.
        waitUntil(() -> none.findViewById(R.id.rl_tip).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());

        give("purchases", "magazine", 531, 1700000001);
        PurchasedActivity bought = open(intent);
        waitFor(bought, "餐饮经理人2023年第1期|");
        tapItem(bought, "餐饮经理人2023年第1期");
        Intent catalogue = started(bought);
        assertStarted(catalogue, BookCatalogueActivity.class);
        assertEquals("531", catalogue.getStringExtra("id"));
        // The catalogue is told type 2, the same type the list was opened with.
        assertEquals(2, catalogue.getIntExtra("type", 0));

        // the recipe and case tabs list the user's bought recipes (kind "3") and cases (kind "2")
        give("purchases", "3", 302, 1700000002);
        give("purchases", "2", 502, 1700000003);
        // new Intent(intent) copies the extras, and putExtra replaces only type, which is 1 here
        // for recipes.
        PurchasedActivity recipes = open(new Intent(intent).putExtra("type", 1));
        waitFor(recipes, "宫保鸡丁|");
        tapItem(recipes, "宫保鸡丁");
        Intent recipe = started(recipes);
        assertStarted(recipe, com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity.class);
        assertEquals("302", recipe.getStringExtra("id"));
        PurchasedActivity cases = open(new Intent(intent).putExtra("type", 3));
        waitFor(cases, "火锅店的会员营销|");
        tapItem(cases, "火锅店的会员营销");
        // The case row starts a screen carrying the case id; that screen's class is not checked.
        assertEquals("502", started(cases).getStringExtra("id"));
    }
}
