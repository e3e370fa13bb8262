/*
 * Drives the home tab's recipe list, the sliding menu's case list and the oldest recipe list
 * against the test server's store, with each poll of waitFor laying the window out again so new
 * rows bind. Paging is forced through each list's private scroll listener, reached by reflection,
 * and a refresh through the swipe layout's private listener. Categories are picked from the newest
 * popup window, since popups are not part of the activity's view tree. A row tap is checked by the
 * id extra of the detail activity it starts.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older recipe list (NewCookBookListActivity, the home tab's "more recipes") and case list
 * (CaseListActivity, the sliding menu's cases): what the server holds, by category, refreshed,
 * paged and opened; and the oldest recipe list (CookbookListActivity, which nothing opens) as Android
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CookbookAndCaseListTest extends ScreenTest {

    /** A layout pass tall enough for every row, so lists bind (and ask for their next page). */
    public static void layout(Activity a) {
        // Laying out the decor view covers the whole activity. A 6000 px height, against 3200 in
        // the smaller list tests, lets a page's rows fit, so the adapter binds every row,
        // including the ones that ask for the next page.
        View decor = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 6000);
    }

    /**
     * The home panel's more-recipes button starts the list. openStarted opens the activity that
     * click started, rather than a fresh one.
     */
    private NewCookBookListActivity openRecipesFromHome() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        click(host, R.id.newhome_cpmore);
        return openStarted(NewCookBookListActivity.class);
    }

    @Test
    public void recipeListPagesFiltersByCategoryRefreshesAndOpens() throws Exception {
        final NewCookBookListActivity list = openRecipesFromHome();
        final RecyclerView rows = list.findViewById(R.id.newbookcooklist_rv);
        // the first page of ten, then the next pages as their ends are shown
        waitFor("every page", () -> {
            layout(list);
            return texts(rows).contains("葱烧海参|") && texts(rows).contains("手撕包菜|") && idle();
        });
        // The row texts are the failure message, so a failed check shows what the list held.
        assertTrue(texts(rows), texts(rows).contains("水煮鱼|麻辣鲜香的川菜代表|1520|"));

        // the category popup holds the server's categories; picking one lists its recipes only
        click(list, R.id.newcookbookhead_category_btn);
        // The category popup is its own window, so its grid is found through the shadow
        // application's latest popup, not through the activity.
        GridView grid = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.giv);
        layout(list);
        // The server holds four categories, and position 1 is the cold-dish one, which the tap
        // below selects.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("凉菜", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.pop_tv)).getText().toString());
        // The view is null, the position is 1 and the row id is 1.
        grid.performItemClick(null, 1, 1);
        waitFor("cold dishes", () -> {
            layout(list);
            // Exactly two rows, with nothing in flight, means only that category's recipes are
            // shown and no late page has added more.
            return idle() && rows.getAdapter().getItemCount() == 2 && texts(rows).contains("拍黄瓜|");
        });

        // a pull asks again and shows what the server holds now
        server.store().find("cookbooks", "id", "311").addProperty("name", "蒜泥黄瓜");
        // Recipe 311's name was changed in the store just above, so the refreshed list must show
        // the new name.
        SwipeRefreshLayout refresh = list.findViewById(R.id.newbookcooklist_sl);
        // Besides the new name, the wait needs isRefreshing to be false. That is set only once the
        // screen has ended its refresh, because pull turned it on first.
        pull(refresh);
        waitFor("refreshed", () -> {
            layout(list);
            return texts(rows).contains("蒜泥黄瓜|") && !refresh.isRefreshing();
        });

        // In the filtered list, adapter position 1 is recipe 311, so its detail gets id "311".
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = started(CookMenuDetailAcitivity.class);
        assertEquals("311", detail.getStringExtra("id"));
    }

    @Test
    public void caseListFromTheSlidingMenuPagesFiltersAndOpens() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        // The sliding menu is inside the host's decor view, so its cases item is found there.
        host.getWindow().getDecorView().findViewById(R.id.tv_jingying).performClick();
        final CaseListActivity list = openStarted(CaseListActivity.class);
        final ListView cases = list.findViewById(R.id.lv_case);
        waitFor("cases", () -> {
            layout(list);
            // The adapter is null until the first answer, so it is checked before the texts are
            // read.
            return cases.getAdapter() != null && texts(cases).contains("老店翻新|不停业改造的安排|");
        });
        // scrolling to the end asks for the next page
        scrollToEnd(cases);
        // scrollToEnd reported every row as visible and then the idle state, which makes the
        // screen ask for page two.
        waitFor("second page", () -> {
            layout(list);
            return texts(cases).contains("社区小馆的翻台率|");
        });

        click(list, R.id.tv_filter);
        // The filter popup's list fills from its own request, so the wait is for four category
        // rows.
        final ListView categories = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category);
        waitFor("categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        categories.performItemClick(null, 3, 3);
        waitFor("kitchen cases", () -> {
            layout(list);
            // The new case must be present and a first-page case gone, so the list was replaced,
            // not appended to.
            return texts(cases).contains("快餐店的出餐动线|") && !texts(cases).contains("老店翻新|");
        });

        // ListView positions count header views first, so getHeaderViewsCount() is the first case
        // row, which is case 508.
        cases.performItemClick(null, cases.getHeaderViewsCount(), 0);
        assertEquals("508", started(CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aTapOnTheCaseListsHeaderOpensNoCase() throws Exception {
        final CaseListActivity list = open(CaseListActivity.class);
        final ListView cases = list.findViewById(R.id.lv_case);
        // The first tap comes before any data and the second after it. getNextStartedActivity
        // being null means neither tap on the header at position 0 started anything.
        cases.performItemClick(null, 0, 0);
        waitFor("cases", () -> {
            layout(list);
            return texts(cases).contains("老店翻新|");
        });
        cases.performItemClick(null, 0, 0);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * The screen's scroll listener sits in AbsListView's private field. onScroll is called with
     * first 0 and visible equal to total, for example 0, 12, 12, so the last row counts as shown,
     * and then the idle state follows. The adapter must be set, or getCount throws.
     */
    private static void scrollToEnd(AbsListView list) throws Exception {
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
        int count = list.getAdapter().getCount();
        l.onScroll(list, 0, count, count);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** No request of the app is still on its way (each screen asks again before its answer is in). */
    public static boolean idle() {
        // Only calls made through OkGo's OkHttpClient are counted. Both running and queued must be
        // zero, because a queued call has not started yet.
        okhttp3.Dispatcher d = com.priritra.lib_net.OkGo.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    /** What a pull on the refresh layout does: its listener runs. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing(true) comes before the listener, as a real pull would show the spinner.
        // That lets a test wait for the screen's own setRefreshing(false).
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    @Test
    public void theOlderRecipeListShowsItsBannerPagesCategoriesAndFilter() throws Exception {
        final CookbookListActivity list = open(CookbookListActivity.class);
        final ListView rows = list.findViewById(R.id.lv_cookbook);
        // The Banner's first child is cast to its ViewPager, whose adapter count shows the pages
        // loaded.
        ViewPager banner = (ViewPager) ((Banner) list.findViewById(R.id.cp_banner)).getChildAt(0);
        waitFor("first page and the banner", () -> {
            layout(list);
            return texts(rows).contains("水煮鱼|") && banner.getAdapter() != null && banner.getAdapter().getCount() == 1;
        });
        // Tapping the banner's only page opens recipe 302.
        banner.getChildAt(0).performClick();
        assertEquals("302", started(CookMenuDetailAcitivity.class).getStringExtra("id"));
        // The adapter counts a header row, ten recipes and a footer row. After page two this is 1
        // + 20 + 1 = 22.
        assertEquals(1 + 10 + 1, rows.getAdapter().getCount());
        scrollToEnd(rows);
        waitFor("second page", () -> rows.getAdapter().getCount() == 1 + 20 + 1);

        // the styles' popup holds the server's styles; picking one lists its recipes only
        list.findViewById(R.id.caipu_btn_caixi).performClick();
        // The styles popup uses the same grid id as the category popup. Position 1 is Cantonese,
        // and the tap below picks it.
        GridView styles = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.giv);
        waitFor("styles", () -> styles.getAdapter() != null);
        assertEquals("粤菜", ((TextView) styles.getAdapter().getView(1, null, styles).findViewById(R.id.pop_tv)).getText().toString());
        styles.performItemClick(null, 1, 1);
        waitFor("Cantonese dishes", () -> {
            layout(list);
            return texts(rows).contains("清蒸鲈鱼|") && !texts(rows).contains("水煮鱼|");
        });
        // Position 0 is the header, so position 1 is the first Cantonese recipe, id 304.
        rows.performItemClick(null, 1, 0);
        assertEquals("304", started(CookMenuDetailAcitivity.class).getStringExtra("id"));

        // the filter's categories: cold dishes
        click(list, R.id.tv_filter);
        // The filter popup holds a sub-category grid. Position 1 swaps the Cantonese rows for cold
        // dishes.
        GridView categories = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_sub_category);
        categories.performItemClick(null, 1, 1);
        waitFor("cold dishes", () -> {
            layout(list);
            return texts(rows).contains("拍黄瓜|") && !texts(rows).contains("清蒸鲈鱼|");
        });
    }
}
