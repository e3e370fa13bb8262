/*
 * Runs the sliding menu's news list and the news detail against the test server's store. List
 * paging is forced by calling the list's private scroll listener and running the main looper. The
 * detail's counters are read as formatted texts, and the collect and like taps are checked both on
 * screen and as rows in the store. The logged-out cases must start the login and hold nothing, and
 * empty or missing answers must leave the detail screen as it is.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.server.Reply;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The news list from the sliding menu and a news item's detail with its counters, collect and like. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsScreensTest extends ScreenTest {

    @Test
    public void newsListPagesByTenAndOpensAnItem() throws Exception {
        // The sliding menu's news item starts the list, which openStarted then opens.
        click(open(PanelHostActivity.class), R.id.tv_yejie);
        final NewsListActivity list = openStarted(NewsListActivity.class);
        final ListView news = list.findViewById(R.id.lv_news);
        waitFor("first page", () -> rows(news) == 10);
        // Position 0 is the list header, so position 1 is the first news item.
        assertEquals("地方特色小吃走红", ((News) news.getItemAtPosition(1)).getTitle());

        // scrolled to the footer: the next page, the last two news
        scrollToEnd(news);
        // Two more rows make 12, the whole store.
        waitFor("second page", () -> rows(news) == 12);
        // With the header at position 0, position 12 is the twelfth and last news item.
        assertEquals("餐饮业年度报告发布", ((News) news.getItemAtPosition(12)).getTitle());

        // Position 2 is the second news item, id 911.
        news.performItemClick(null, 2, 0);
        Intent detail = started(NewsDetActivity.class);
        assertEquals("911", detail.getStringExtra("id"));

        // the banner's news advert opens the news it names
        ViewPager banner = find(list.findViewById(R.id.newa_banner), ViewPager.class);
        // Tapping the banner's first page starts its news advert's detail. Running the main looper
        // first handles work the tap posted.
        banner.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("902", started(NewsDetActivity.class).getStringExtra("id"));
    }

    /**
     * Searches depth-first and checks the view itself before its children. It returns the first
     * match in child order, or null if no view in the tree has the type.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheCountersAndKeepsTheCollectAndTheLike() throws Exception {
        loginOld(1002);
        final NewsDetActivity detail = open(NewsDetActivity.class,
                new Intent(app(), NewsDetActivity.class).putExtra("id", "901"));
        // Counters are written as the number, two spaces and a word. The wait is on the like count
        // because the counters appear only with the answer.
        waitFor("counters", () -> "12  赞".equals(text(detail, R.id.tv_zan_count)));
        assertEquals("餐饮业年度报告发布", text(detail, R.id.tv_title));
        assertEquals("320  浏览", text(detail, R.id.tv_broser_count));
        assertEquals("5  收藏", text(detail, R.id.tv_collect_count));
        assertEquals("3  评论", text(detail, R.id.tv_comment_count));

        // The right button opens a sheet dialog whose collect row holds the item for the logged-in
        // user.
        click(detail, R.id.ll_right);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_collect).performClick();
        waitFor("collected", () -> "6  收藏".equals(text(detail, R.id.tv_collect_count)));
        assertNotNull(store.find("collections", "item_id", "901"));

        // The first like adds a row for user 1002 and raises 12 to 13. The second tap takes it
        // back, to 12 and no row.
        click(detail, R.id.ll_zan);
        waitFor("liked", () -> "13  赞".equals(text(detail, R.id.tv_zan_count)));
        assertEquals("1002", Store.text(store.find("likes", "item_id", "901"), "user_id"));
        // liking again takes it back
        click(detail, R.id.ll_zan);
        waitFor("like taken back", () -> "12  赞".equals(text(detail, R.id.tv_zan_count)));
        assertNull(store.find("likes", "item_id", "901"));
    }

    @Test
    public void loggedOutLikeAndCollectAskForTheLogin() throws Exception {
        final NewsDetActivity detail = open(NewsDetActivity.class,
                new Intent(app(), NewsDetActivity.class).putExtra("id", "902"));
        // Item 902 has no likes, so "0  赞" marks the detail as loaded while logged out.
        waitFor("detail", () -> "0  赞".equals(text(detail, R.id.tv_zan_count)));
        click(detail, R.id.ll_zan);
        started(LoginActivity.class);
        click(detail, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_collect).performClick();
        started(LoginActivity.class);
        assertNull(store.find("likes", "item_id", "902"));
        assertNull(store.find("collections", "item_id", "902"));
    }

    /** A removed news item, answered without data or with an empty list: the screen stays, its title blank. */
    @Test
    public void anEmptyDetailLeavesTheScreenAsItIs() throws Exception {
        // Id 999 is not in the store, so the answer carries no data. The right button's sheet
        // still opens afterwards.
        NewsDetActivity removed = open(NewsDetActivity.class,
                new Intent(app(), NewsDetActivity.class).putExtra("id", "999"));
        NewScreenTestBase.waitForAnswers();
        click(removed, R.id.ll_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The detail route now answers with an empty JSON array. The title stays an empty string
        // rather than the screen failing.
        server.route("/home/news/detail", ex -> Reply.ok(new JsonArray()));
        NewsDetActivity detail = open(NewsDetActivity.class,
                new Intent(app(), NewsDetActivity.class).putExtra("id", "901"));
        NewScreenTestBase.waitForAnswers();
        assertEquals("", text(detail, R.id.tv_title));
    }

    /** The news rows the list holds (header and footer left out). */
    private static int rows(ListView list) {
        // Header and footer are adapter rows too, so two are taken off. For example, 12 becomes
        // 10. Before the first answer there is no adapter, and the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    /** What scrolling to the end does: the list reports its last rows on screen, then the scroll's end. */
    private static void scrollToEnd(ListView list) throws Exception {
        // The listener lives in AbsListView's private field. onScroll reports the last five rows
        // as visible, for example first 7, 5 visible and 12 total, so the footer at index 11
        // counts as shown. The idle state and the looper run let the screen's request go out.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) f.get(list);
        int total = list.getAdapter().getCount();
        listener.onScroll(list, total - 5, 5, total);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }
}
