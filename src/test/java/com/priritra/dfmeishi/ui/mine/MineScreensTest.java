/*
 * Robolectric tests for the collections, messages, own-posts and interactive-messages screens.
 * Collections and messages are reached as a user reaches them: fromMine signs in, opens
 * MainActivity, switches to the mine fragment, taps a row by its text and builds the activity from
 * the intent that tap started. The other two screens are built straight from an empty intent.
 * Every activity goes through the local open, which records its controller in opened so the @After
 * method can pause, stop and destroy each one. Checks read a screen's joined texts after laying
 * out its window 6000 pixels tall, so that rows far down a list are bound too.
 */
package com.priritra.dfmeishi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.TimeUtil;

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
 * The newer mine screens: collections (MyCollectionActivity) and messages (MineMessAgeActivity) from
 * MainActivity's mine tab, and the own posts (MyPostActivity) and interactive messages
 * (InteractiveMessagesActivity), which nothing in the program opens, as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineScreensTest extends NewScreenTestBase {

    /**
     * Controllers in the order they were built; the restart test takes the last one to cycle the
     * screen under test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Builds and sets up the activity, then records its controller so close tears it down after
     * the test.
     */
    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** MainActivity on its mine tab, logged in; the row is tapped and the screen it starts is opened. */
    private <A extends Activity> A fromMine(int userId, String row, Class<A> screen) throws Exception {
        login(userId);
        MainActivity main = open(MainActivity.class, new Intent());
        main.mineTab.performClick();
        // The tab switch commits the fragment on the paused looper; idling the looper makes the
        // "mine" fragment findable by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // Adding the '|' separator requires a text that ends with the row's label, not just one
        // that contains it.
        waitUntil(() -> texts(mine).contains(row + "|"));
        // The tap goes to the row with this text, and the intent it starts is read from
        // MainActivity.
        tapRow(mine, row);
        Intent intent = started(main);
        assertStarted(intent, screen);
        return open(screen, intent);
    }

    /**
     * Selects the tab by index, then runs whatever the selection posted to the main looper before
     * the caller starts waiting.
     */
    private static void select(Activity a, int tabs, int index) {
        ((TabLayout) a.findViewById(tabs)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A 6000-pixel height lets long lists bind all their loaded rows, so texts sees them.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 6000);
    }

    /**
     * Lays the screen out again on each call, so rows loaded since the last call are included.
     */
    private static String shown(Activity a) {
        layout(a);
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void collectionsByKindOpenTheirItemsAndPage() throws Exception {
        MyCollectionActivity collections = fromMine(1002, "我的收藏", MyCollectionActivity.class);
        // The first kind lists the collected books in the order given.
        waitUntil(() -> shown(collections).contains("餐饮人爱读·厨政管理|餐饮人爱读·开店手册|"));
        tapRow(collections.recyclerView, "餐饮人爱读·厨政管理");
        Intent book = started(collections);
        assertStarted(book, BookCatalogueActivity.class);
        // The book screen gets the collected book's id as a string extra.
        assertEquals("502", book.getStringExtra("id"));

        // Tab 1 shows collected recipes, and each carries its collected mark.
        select(collections, R.id.my_collection_tab, 1);
        waitUntil(() -> shown(collections).contains("麻婆豆腐|"));
        assertTrue(shown(collections).contains("已收藏|"));

        select(collections, R.id.my_collection_tab, 3);
        // ten posts, then the eleventh as the list's end comes into view
        waitUntil(() -> shown(collections).contains("红烧肉的火候|"));
        assertEquals(11, collections.circleAdapter.getData().size());
        tapRow(collections.recyclerView, "如何降低损耗");
        Intent post = started(collections);
        assertStarted(post, WorkDetailsActivity.class);
        // A post opens with both its id and its label passed as strings.
        assertEquals("607", post.getStringExtra("id"));
        assertEquals("2", post.getStringExtra("label"));
    }

    @Test
    public void messageTabsShowTheUnreadMarkAndTheUsersMessages() throws Exception {
        MineMessAgeActivity messages = fromMine(1002, "消息", MineMessAgeActivity.class);
        TabLayout tabs = messages.findViewById(R.id.my_message_tab);
        // Tab 1's unread dot is showing before that tab is ever chosen, while tab 3's is
        // invisible.
        View systemDot = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_message_hide);
        assertEquals(View.VISIBLE, systemDot.getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_message_hide).getVisibility());

        // the first page of ten, then the eleventh as the list's end comes into view
        waitUntil(() -> shown(messages).contains("《今天的刀工练习》|王师傅评论了你的帖子|"));
        // The row's time comes from TimeUtil.formatDate applied to the stored seconds, so the
        // expected text follows whatever format that method produces.
        assertTrue(shown(messages).contains("《如何降低损耗》|王师傅赞了你的帖子|" + TimeUtil.formatDate("1765136000") + "|"));
        tapRow(messages.recyclerView, "王师傅赞了你的帖子");
        Intent post = started(messages);
        assertStarted(post, WorkDetailsActivity.class);
        assertEquals("607", post.getStringExtra("id"));
        assertEquals("2", post.getStringExtra("label"));

        select(messages, R.id.my_message_tab, 1);
        // Selecting the tab hides its dot at once, even before its notices load.
        assertEquals(View.INVISIBLE, systemDot.getVisibility());
        waitUntil(() -> shown(messages).contains("系统将于本周日凌晨2点至4点进行维护"));
        // Once the notices are shown, stored notice 1 mentions user 1002; the read is done under
        // the store's lock.
        synchronized (server.store()) {
            assertTrue(server.store().find("notices", "id", "1").toString().contains("1002"));
        }
    }

    @Test
    public void theOrderTabListsTheUsersOrdersAndOpensOne() throws Exception {
        MineMessAgeActivity messages = fromMine(1003, "消息", MineMessAgeActivity.class);
        select(messages, R.id.my_message_tab, 2);
        waitUntil(() -> shown(messages).contains("订单号：E202312089013|"));
        tapRow(messages.recyclerView, "订单号：E202312089013");
        Intent order = started(messages);
        assertStarted(order, OrderDetailsActivity.class);
        // The order screen gets the order's id, not its printed order number.
        assertEquals("9013", order.getStringExtra("orderId"));
    }

    @Test
    public void ownPostsByKindWithTheirLists() throws Exception {
        login(1003);
        MyPostActivity posts = open(MyPostActivity.class, new Intent());
        waitUntil(() -> shown(posts).contains("火锅店的会员营销|"));
        TabLayout tabs = posts.findViewById(R.id.my_post_tab);
        // The tabs use custom views whose only text is the name of their kind.
        assertEquals("文章|", texts(tabs.getTabAt(0).getCustomView()));
        assertEquals("菜谱|", texts(tabs.getTabAt(1).getCustomView()));
        // Comparing the two positions fixes the order in which the first kind lists its posts.
        assertTrue(shown(posts).indexOf("火锅店的会员营销|") < shown(posts).indexOf("社区小馆的翻台率|"));
        select(posts, R.id.my_post_tab, 1);
        waitUntil(() -> shown(posts).contains("手撕包菜|"));
        select(posts, R.id.my_post_tab, 2);
        waitUntil(() -> shown(posts).contains("外卖差评怎么办|"));
    }

    @Test
    public void comingBackToOwnPostsKeepsTheChosenKind() throws Exception {
        login(1003);
        MyPostActivity posts = open(MyPostActivity.class, new Intent());
        waitUntil(() -> shown(posts).contains("火锅店的会员营销|"));
        select(posts, R.id.my_post_tab, 1);
        waitUntil(() -> shown(posts).contains("手撕包菜|"));
        // Runs onPause, onStop, onRestart, onStart and onResume on the posts screen, as leaving
        // and coming back would.
        opened.get(opened.size() - 1).pause().stop().restart().resume();
        // Lets any request made by the restart come back before the texts are read.
        waitForAnswers();
        // After the cycle, the chosen kind's list is still shown and the first kind's post is
        // absent.
        assertTrue(shown(posts), shown(posts).contains("手撕包菜|") && !shown(posts).contains("火锅店的会员营销|"));
    }

    @Test
    public void interactiveMessagesPageAndOpenTheirPost() throws Exception {
        login(1003);
        InteractiveMessagesActivity messages = open(InteractiveMessagesActivity.class, new Intent());
        waitUntil(() -> shown(messages).contains("小厨娘评论了你的帖子|"));
        tapRow(messages.recyclerView, "小厨娘评论了你的帖子");
        Intent post = started(messages);
        assertStarted(post, WorkDetailsActivity.class);
        // The post is opened by the id of the post that was commented on.
        assertEquals("602", post.getStringExtra("id"));
    }
}
