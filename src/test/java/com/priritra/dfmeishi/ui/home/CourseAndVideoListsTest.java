/*
 * Robolectric tests reach the home screen's course, topic, solar-term and video lists from their
 * entries or from a push, and check paging, searching and what a tap opens. The class opens
 * activities through its own open, which records each controller so close() can tear it down after
 * the test. Lists are laid out through layOutWithAnswers at 1080 wide: 1600 tall for a
 * screen-sized view, and 20000 tall when a row must be tapped, so every row is bound. Paging is
 * checked by scrolling to the last adapter position inside waitUntil until the expected count
 * shows.
 */
package com.priritra.dfmeishi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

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

import cn.jpush.android.api.JPushInterface;
import e.d.a.c.a.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer course, topic, solar-term and video lists and the video search, from their entries. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseAndVideoListsTest extends NewScreenTestBase {

    /**
     * This holds the controller of every activity open() started, so close() can run each one
     * through pause, stop and destroy after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then runs what those steps posted on the paused looper.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The home tab of MainActivity, its entries shown. */
    private MainActivity home() throws Exception {
        final MainActivity main = open(MainActivity.class, new Intent());
        // 频道 is one of the home entries, so its text means the home fragment has loaded them.
        waitUntil(() -> texts(page(main)).contains("频道|"));
        return main;
    }

    private static View page(MainActivity main) {
        // The fragment tagged "home" only has a view once it is attached, which home() has already
        // waited for.
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    @Test
    public void solarTermsPageByTenAndOpenTheirBooks() throws Exception {
        MainActivity main = home();
        tapRow(page(main), "节气");
        Intent intent = started(main);
        assertStarted(intent, SolarTermActivity.class);
        SolarTermActivity terms = open(SolarTermActivity.class, intent);
        final RecyclerView list = terms.findViewById(R.id.rv_solar_term);
        // the first ten and, once the end shows, the last two
        waitUntil(() -> items(list) >= 10);
        // Passing texts(list) as the message puts the whole list's text in a failure.
        assertTrue(texts(list), texts(list).contains("立春食谱|雨水食谱|"));
        // Scrolling inside the wait repeats until the last page is in: ten rows plus two make 12.
        waitUntil(() -> {
            scrollToEnd(list);
            return items(list) == 12;
        });
        tapItem(list, "大暑食谱");
        Intent book = started(terms);
        assertStarted(book, EbookDetailsActivity.class);
        assertEquals("612", book.getStringExtra("id"));
    }

    @Test
    public void videoListPagesOpensAVideoAndSearchesByTheWordTyped() throws Exception {
        MainActivity main = home();
        tapRow(page(main), "视频");
        Intent intent = started(main);
        assertStarted(intent, VideoListActivity.class);
        final VideoListActivity videos = open(VideoListActivity.class, intent);
        final RecyclerView list = videos.findViewById(R.id.rv_video);
        waitUntil(() -> items(list) == 10);
        // Rows read name, description and play count in that order; the first page has ten videos
        // and the end adds four, for 14.
        assertTrue(texts(list), texts(list).startsWith("宫保鸡丁|荔枝口的经典小炒|980次播放|麻婆豆腐|"));
        waitUntil(() -> {
            scrollToEnd(list);
            return items(list) == 14;
        });
        tapItem(list, "手撕包菜");
        Intent recipe = started(videos);
        assertStarted(recipe, RecipeDetailsActivity.class);
        assertEquals("331", recipe.getStringExtra("id"));

        videos.findViewById(R.id.base_search).performClick();
        Intent search = started(videos);
        assertStarted(search, SearchVideoActivity.class);
        final SearchVideoActivity finder = open(SearchVideoActivity.class, search);
        final RecyclerView found = finder.findViewById(R.id.rv_search_video_data);
        // The search screen lists three rows as soon as it opens, before any word is typed.
        waitUntil(() -> items(found) == 3);
        search(finder, "牛肉");
        waitForAnswers(); // the word searched on opening may have been 牛肉 too
        waitUntil(() -> texts(found).startsWith("红烧牛肉|"));
        // 牛肉 finds exactly three videos, with 红烧牛肉 first.
        assertEquals(3, items(found));
        assertTrue(texts(found), texts(found).contains("|黑椒牛肉粒|") && texts(found).contains("|水煮牛肉|"));

        search(finder, "佛跳墙");
        // A word with no match shows tv_hide and hides the result list's swipe layout.
        waitUntil(() -> finder.findViewById(R.id.tv_hide).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, finder.findViewById(R.id.swipe_search_video_data).getVisibility());

        // an empty word asks for one and keeps what was found
        search(finder, "");
        assertEquals("输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoPageThatFailsOffersARetryAndLeavesRefreshOn() throws Exception {
        VideoListActivity videos = open(VideoListActivity.class, new Intent());
        final RecyclerView list = videos.findViewById(R.id.rv_video);
        waitUntil(() -> items(list) == 10);
        // With the server stopped, the next page's request fails.
        server.stop();
        waitUntil(() -> {
            scrollToEnd(list);
            // The load-more footer turns into the retry text, and the list's swipe refresh is
            // still enabled afterwards.
            return texts(list).endsWith("加载失败，点击重试|");
        });
        assertTrue(videos.findViewById(R.id.sw_video).isEnabled());
    }

    @Test
    public void pushedCourseListShowsTheColumnsRecipes() throws Exception {
        // A push extra with type "17" and id "511" makes MainActivity start the course list for
        // that column at once.
        Intent push = new Intent().putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"17\",\"id\":\"511\"}");
        MainActivity main = open(MainActivity.class, push);
        Intent intent = started(main);
        assertStarted(intent, CurriculumListActivity.class);
        CurriculumListActivity courses = open(CurriculumListActivity.class, intent);
        assertEquals("VIP菜谱专栏", ((TextView) courses.findViewById(R.id.tvTitle)).getText().toString());
        final RecyclerView list = courses.findViewById(R.id.rv_curriculum);
        waitUntil(() -> items(list) == 4);
        // Column 511 lists four recipes, each row showing name, price and learner count.
        assertTrue(texts(list), texts(list).startsWith("水煮鱼|免费|1520人学习|宫保鸡丁|12.00红豆|"));
        tapItem(list, "北京烤鸭");
        Intent recipe = started(courses);
        assertStarted(recipe, RecipeDetailsActivity.class);
        assertEquals("307", recipe.getStringExtra("id"));
    }

    @Test
    public void topicListFromTheMembershipPageSearchesAndOpensATopic() throws Exception {
        OpenMembershipActivity membership = open(OpenMembershipActivity.class, new Intent());
        // rl_magazine_list on the membership page opens the topic list.
        membership.findViewById(R.id.rl_magazine_list).performClick();
        Intent intent = started(membership);
        assertStarted(intent, TopiclistActivity.class);
        final TopiclistActivity topics = open(TopiclistActivity.class, intent);
        final RecyclerView list = topics.findViewById(R.id.rey_topic_list);
        // Ten topics come first and the second page adds one, making 11.
        waitUntil(() -> items(list) == 10);
        waitUntil(() -> {
            scrollToEnd(list);
            return items(list) == 11;
        });
        search(topics, "面食");
        // 面食 narrows the topics to a single row.
        waitUntil(() -> items(list) == 1);
        assertTrue(texts(list), texts(list).startsWith("西北面食专题|免费|180人学习|"));
        tapItem(list, "西北面食专题");
        Intent opened = started(topics);
        assertStarted(opened, RecipeDetailsActivity.class);
        assertEquals("433", opened.getStringExtra("id"));

        search(topics, "佛跳墙");
        waitUntil(() -> topics.findViewById(R.id.tv_hide).getVisibility() == View.VISIBLE);
    }

    /** Types the word in the screen's search box and presses the keyboard's search key. */
    private static void search(Activity a, String word) {
        // The topic list and the video search name their search boxes differently, so the box is
        // chosen by screen type.
        EditText box = a instanceof TopiclistActivity ? a.findViewById(R.id.edit_topic_list)
                : a.findViewById(R.id.edit_search_video_list);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs what the search key posted, so the caller's wait begins after the request was made.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The items the list's adapter holds (header and load-more rows left out). */
    private static int items(RecyclerView list) {
        layout(list, 1600);
        // With no adapter set yet the count is 0, so waits can poll before the list exists.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void layout(RecyclerView list, int height) {
        NewScreenTestBase.layOutWithAnswers(list, 1080, height);
    }

    /** Scrolls to the list's last row, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // getItemCount counts the load-more row too, so the last position is that footer;
        // scrolling there and laying out again asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list, 1600);
    }

    /** Taps the row showing text (the list laid out tall enough to show every row). */
    private static void tapItem(RecyclerView list, String text) {
        // At 20000 tall every row is laid out and bound, so rows below the first screen can be
        // found and tapped.
        layout(list, 20000);
        tapRow(list, text);
    }
}
