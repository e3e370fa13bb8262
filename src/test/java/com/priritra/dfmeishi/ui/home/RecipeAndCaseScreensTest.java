/*
 * Robolectric tests for the recipe list, the case list with its search, and case details, mostly
 * reached by tapping a channel on the home tab. fromHome opens MainActivity, waits for the
 * channel's text in the home fragment, taps it and opens whatever it started. Lists only bind rows
 * during layout, so waits call layout, which drains the main looper and then measures a 480 by
 * 8000 window. Where a count depends on several requests, tests also wait until OkGo's dispatcher
 * has no running calls, so later pages have arrived before counts are checked.
 */
package com.priritra.dfmeishi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Reply;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.RechargeRedActivity;
import com.priritra.lib_net.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer recipe and case screens from the home tab of MainActivity: the recipe list
 * (MenuListActivity), the case list (CaseListActivity) with its search (SearchCaseActivity) and
 * the case detail (CaseDetailsActivity).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecipeAndCaseScreensTest extends NewScreenTestBase {

    /**
     * Controllers opened in this test, including the MainActivity that fromHome opens before each
     * target screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Every recorded screen is paused, stopped and destroyed in turn.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the home tab's channel row and the screen it starts. */
    private <A extends Activity> A fromHome(String channel, Class<A> cls) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home tab's content is the view of the fragment tagged home.
        final View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        waitUntil(() -> texts(home).contains(channel + "|"));
        tapRow(home, channel);
        Intent intent = started(main);
        assertStarted(intent, cls);
        return open(cls, intent);
    }

    /** Runs what is pending, then a layout pass tall enough for every row, so the lists bind. */
    static void layout(Activity a) {
        // Draining first lets data that arrived update the adapters before the measure pass binds
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        // EXACTLY specs force the window to 480 by 8000 pixels, whatever the content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 8000);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a pull on the refresh layout does: its listener runs. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Setting refreshing first reproduces the state a real pull leaves, which the refresh test
        // later waits to be cleared.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    @Test
    public void recipeListPagesFiltersByCategoryRefreshesAndOpensARecipe() throws Exception {
        login(1002);
        final MenuListActivity list = fromHome("菜谱", MenuListActivity.class);
        // The recipe channel opens the list with type 1.
        assertEquals(1, list.type);
        final RecyclerView rows = list.findViewById(R.id.rey_menu);
        waitUntil(() -> {
            layout(list);
            // More than 20 rows means the second page was loaded as well as the first.
            return texts(rows).contains("葱烧海参|") && list.listAdapter.getData().size() > 20;
        });
        assertTrue(texts(rows).startsWith("水煮鱼|麻辣鲜香的川菜代表|1520人浏览|"));

        // the category filter lists the server's categories; picking one asks for its recipes
        tap(list, R.id.rl_menu_type);
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_grid);
        // The server has four categories; position 1 is 凉菜, which holds a single recipe.
        assertEquals(4, grid.getAdapter().getCount());
        // getView with no convertView builds a fresh item, and clicking it runs the listener that
        // getView attaches.
        grid.getAdapter().getView(1, null, grid).performClick();
        waitUntil(() -> {
            layout(list);
            return list.listAdapter.getData().size() == 1 && texts(rows).contains("拍黄瓜|");
        });
        assertEquals("凉菜", ((TextView) list.findViewById(R.id.tv_menu_type)).getText().toString());

        // Renaming cookbook 311 in the store makes the new name appear only if the refresh really
        // fetches again.
        server.store().find("cookbooks", "id", "311").addProperty("name", "蒜泥黄瓜");
        pull((SwipeRefreshLayout) list.findViewById(R.id.swipe_menu));
        waitUntil(() -> {
            layout(list);
            return texts(rows).contains("蒜泥黄瓜|");
        });

        // Row 0 is the only recipe in the filtered list, so its detail gets id 311.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(list);
        assertStarted(detail, RecipeDetailsActivity.class);
        assertEquals("311", detail.getStringExtra("id"));
    }

    @Test
    public void caseListShowsTheCategoryTabsPagesAndOpensACase() throws Exception {
        final CaseListActivity list = fromHome("案例", CaseListActivity.class);
        final TabLayout tabs = list.findViewById(R.id.tab_case);
        final RecyclerView rows = list.findViewById(R.id.rey_case_list);
        // the first tab asks for its first page twice (selected, then loaded); both answers are in
        // before the list is laid out and asks for the next page
        waitUntil(() -> tabs.getTabCount() == 5 && list.adapter.getData().size() == 10
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Tab titles sit in each tab's custom view, under item_tab_tv.
        assertEquals("经营管理", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.item_tab_tv)).getText().toString());
        // the recommended cases, newest first, over two pages
        waitUntil(() -> {
            layout(list);
            return texts(rows).contains("社区小馆的翻台率|");
        });
        // Eleven rows: ten from the first page plus one from the second.
        assertEquals(11, list.adapter.getData().size());
        assertEquals("老店翻新", list.adapter.getData().get(0).getTitle());

        // Tab 4 holds two cases, so the list shrinks to exactly those.
        tabs.getTabAt(4).select();
        waitUntil(() -> {
            layout(list);
            return list.adapter.getData().size() == 2 && texts(rows).contains("快餐店的出餐动线|");
        });
        assertEquals("中央厨房的标准化", list.adapter.getData().get(0).getTitle());
        // The listener is called directly with a null view; position 1 is the case with id 503.
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 1);
        Intent detail = started(list);
        assertStarted(detail, CaseDetailsActivity.class);
        assertEquals("503", detail.getStringExtra("id"));

        tap(list, R.id.rl_search_case);
        assertStarted(started(list), SearchCaseActivity.class);
    }

    @Test
    public void refreshingTheRecommendedCasesKeepsOneTabBarAndOneBanner() throws Exception {
        final CaseListActivity list = open(CaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseListActivity.class));
        final TabLayout tabs = list.findViewById(R.id.tab_case);
        // The first load must be fully settled before the pull, otherwise its late answers could
        // be counted with the refreshed ones.
        waitUntil(() -> tabs.getTabCount() == 5 && list.adapter.getData().size() == 10 && answered());
        pull(list.refreshLayout);
        waitUntil(() -> !list.refreshLayout.isRefreshing() && answered());
        assertEquals(5, tabs.getTabCount());
        // the header (banner and its filter row) shows once
        layout(list);
        // Splitting on the header text with limit -1 yields one more piece than occurrences, so 2
        // means the header appears exactly once.
        assertEquals(2, texts(list.recyclerView).split("图表\\|", -1).length);
    }

    @Test
    public void caseSearchFindsCasesByTheWordTyped() throws Exception {
        final SearchCaseActivity search = open(SearchCaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchCaseActivity.class));
        // it first lists every case, both pages, before the word is typed
        waitUntil(() -> {
            layout(search);
            // Twelve rows is every case across both pages.
            return search.adapter.getData().size() == 12
                    && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
        });
        EditText word = search.findViewById(R.id.edit_searchCase_list);
        word.setText("外卖");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView rows = search.findViewById(R.id.rey_searchCase_list);
        waitUntil(() -> {
            layout(search);
            // A non-matching case must be gone, so the search replaced the full list instead of
            // adding to it.
            return texts(rows).contains("外卖店的好评运营|") && !texts(rows).contains("老店翻新|");
        });
    }

    @Test
    public void aPaidCaseIsLockedAndItsRedBeanPathEndsAtRecharge() throws Exception {
        login(1002);
        final CaseDetailsActivity a = open(CaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("id", "502"));
        waitUntil(() -> "火锅店的会员营销".contentEquals(((TextView) a.findViewById(R.id.case_tv_content)).getText()));
        assertEquals("15.00红豆购买", ((TextView) a.findViewById(R.id.case_tv_hong)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.case_tv_buy).getVisibility());
        // The web content stays hidden while the case is locked.
        assertEquals(View.GONE, a.findViewById(R.id.web_details).getVisibility());

        tap(a, R.id.case_tv_hong);
        waitUntil(() -> "余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()));
        Intent recharge = started(a);
        assertStarted(recharge, RechargeRedActivity.class);
        // The recharge screen receives the balance as the string 0.0, and no purchase row is
        // written.
        assertEquals("0.0", recharge.getStringExtra("balance"));
        assertTrue(server.store().rows("purchases").isEmpty());
    }

    @Test
    public void aCaseWithoutAnImageListStillShowsItsDetail() throws Exception {
        // The detail answer is replaced with one whose images field is null, so the page has no
        // image list to show.
        server.route("/home/case/detail", ex -> Reply.ok(JsonParser.parseString("{\"id\":\"509\",\"title\":\"无图的案例\","
                + "\"detail\":\"做法\",\"description\":\"先看简介\",\"price\":\"0.00\","
                + "\"video\":\"http://video.appserver.example/509.mp4\",\"images\":null}")));
        final CaseDetailsActivity a = open(CaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("id", "509"));
        // Reaching the description text with all answers in shows the detail still renders when
        // images is null.
        waitUntil(() -> "先看简介".contentEquals(((TextView) a.findViewById(R.id.case_tv_body)).getText()) && answered());
    }

    @Test
    public void caseCommentsRepliesAndCollectingComeBackFromTheServer() throws Exception {
        login(1002);
        final CaseDetailsActivity a = open(CaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("id", "501"));
        final RecyclerView comments = a.findViewById(R.id.case_details_rey);
        waitUntil(() -> {
            layout(a);
            return texts(comments).contains("翻台的做法很实用|");
        });
        // 1002 collected this case before
        assertTrue(a.collectButton.isSelected());

        tap(a, R.id.tv_send);
        // An empty comment is refused on the client side before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.case_et_comment)).setText("学到了");
        tap(a, R.id.tv_send);
        waitUntil(() -> {
            layout(a);
            return texts(comments).contains("学到了|");
        });
        JsonObject comment = server.store().find("comments", "comment", "学到了");
        // Comments on cases are stored with label 2.
        assertEquals("2", Store.text(comment, "label"));

        // User 1002 had already collected this case, so the tap removes it from the collection.
        tap(a, R.id.case_bottom_shou);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.collectButton.isSelected());
        CaseDetailsActivity again = open(CaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("id", "501"));
        // A freshly opened detail page reads the comment count 2, including the comment just sent,
        // and no longer shows the case as collected.
        waitUntil(() -> "2".contentEquals(((TextView) again.findViewById(R.id.case_tv_comment)).getText()));
        assertFalse(again.collectButton.isSelected());
    }
}
