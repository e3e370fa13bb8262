/*
 * Opens the catering circle from MainActivity's circle tab and checks a work's detail, its
 * comments and replies, and the circle search against the test server's store. fromCircleTab()
 * starts a fresh MainActivity, waits for a row on the circle tab and returns the intent the tap
 * starts. work() opens that intent as a WorkDetailsActivity. Activities are built through the
 * local open() so that close() can destroy them after each test. send() and layout() stand in for
 * the keyboard and for a real layout pass.
 */
package com.priritra.dfmeishi.ui.wechatMoments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catering circle from MainActivity's circle tab: a work's detail with its pictures and comments, and the search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CateringCircleTest extends NewScreenTestBase {

    /**
     * Holds the controllers of every activity built by open(); close() ends them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The circle tab, waited for until it shows the row, which is tapped; the screen it starts. */
    private Intent fromCircleTab(String row) throws Exception {
        main = open(MainActivity.class, null);
        main.wechatMomentsTab.performClick();
        // Idling the paused main looper commits the tab switch before its fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The circle tab's fragment is looked up under the tag "shoppingMall".
        View circle = main.getSupportFragmentManager().findFragmentByTag("shoppingMall").getView();
        waitUntil(() -> texts(circle).contains(row + "|"));
        tapRow(circle, row);
        return started(main);
    }

    private WorkDetailsActivity work(String title) throws Exception {
        Intent intent = fromCircleTab(title);
        assertStarted(intent, WorkDetailsActivity.class);
        return open(WorkDetailsActivity.class, intent);
    }

    @Test
    public void aWorkShowsItsPicturesAndTakesACommentAndAReply() throws Exception {
        login(1002);
        WorkDetailsActivity work = work("排班经验分享");
        // The work opened from the tab has id 608.
        assertEquals("608", work.workId);
        waitUntil(() -> "排班经验分享".contentEquals(work.titleView.getText()));
        assertEquals("发布者: 王师傅", work.userNameView.getText().toString());
        assertEquals(2, work.imageUrls.size());
        assertEquals("108", work.viewCountView.getText().toString());
        // Each shown count is 3 more than the store's rows of kind "5" for the work, as counted by
        // reactions().
        assertEquals(String.valueOf(3 + reactions("collections", "608")), work.collectCountView.getText().toString());
        assertEquals(String.valueOf(3 + reactions("likes", "608")), work.likeCountView.getText().toString());
        assertEquals(View.VISIBLE, work.imageListView.getVisibility());

        send(work, "排班表很实用");
        waitUntil(() -> work.commentAdapter.getData().size() == 1 && "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A sent comment clears the input.
        assertEquals("", work.commentInput.getText().toString());
        JsonObject comment = server.store().find("comments", "comment", "排班表很实用");
        // Joined with bars, the three fields read 5|608|1002: label 5, the work's id and the
        // commenter.
        assertEquals("5|608|1002", Store.text(comment, "label") + "|" + Store.text(comment, "type_id") + "|"
                + Store.text(comment, "user_id"));

        // a tap on the comment answers its writer
        layout(work);
        // The list has to be laid out before a view holder exists to tap.
        work.commentListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a comment makes it the reply target: replyId becomes the comment's id.
        assertEquals(Store.text(comment, "id"), work.replyId);
        send(work, "谢谢支持");
        waitUntil(() -> "回复评论成功".equals(ShadowToast.getTextOfLatestToast())
                && work.commentAdapter.getData().get(0).getReply_list().size() == 1);
        layout(work);
        // User 1002 answers its own comment, so the same user name appears on both sides of 回复.
        assertTrue(texts(work.commentListView).contains("小厨娘 回复 小厨娘：谢谢支持|"));
        // The reply's row points back at the comment through discuss_id.
        assertEquals(Store.text(comment, "id"), Store.text(server.store().find("comments", "comment", "谢谢支持"), "discuss_id"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndLoggedOutACommentAsksForTheLogin() throws Exception {
        WorkDetailsActivity work = work("如何降低损耗");
        waitUntil(() -> "如何降低损耗".contentEquals(work.titleView.getText()));
        // Logged out, an empty send gets a toast rather than the login, so the empty check comes
        // before the login check that the next send reaches.
        send(work, "");
        assertEquals("输入搜索内容", ShadowToast.getTextOfLatestToast());
        send(work, "不错");
        assertStarted(started(work), LoginActivity.class);
        assertNull(server.store().find("comments", "comment", "不错"));
    }

    @Test
    public void theSearchPagesTheCircleAndFindsTheWordTyped() throws Exception {
        Intent intent = fromCircleTab("搜索");
        assertStarted(intent, SearchCateringCircleActivity.class);
        SearchCateringCircleActivity search = open(SearchCateringCircleActivity.class, intent);
        // The first page holds 10 results.
        waitUntil(() -> search.resultAdapter.getData().size() == 10);
        // the last row shown asks for the next page
        layout(search);
        // Laying out the list shows its last row, which loads the second page, bringing the total
        // to 12.
        waitUntil(() -> search.resultAdapter.getData().size() == 12);

        search.searchInput.setText("火候");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for 火候 leaves one result.
        waitUntil(() -> search.resultAdapter.getData().size() == 1);
        assertEquals("红烧肉的火候", search.resultAdapter.getData().get(0).getTitle());
        layout(search);
        search.resultList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(search);
        assertStarted(detail, WorkDetailsActivity.class);
        assertEquals("602", detail.getStringExtra("id"));

        search.searchInput.setText("");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search is refused with a toast.
        assertEquals("输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** The rows of the table (likes, collections) for the post. */
    private int reactions(String table, String post) {
        // Only rows whose kind is "5" are counted; rows for the same item with another kind are
        // left out.
        int n = 0;
        for (JsonObject row : server.store().where(table, "item_id", post)) {
            n += "5".equals(Store.text(row, "kind")) ? 1 : 0;
        }
        return n;
    }

    /** Types the text and presses the keyboard's send key. */
    private static void send(WorkDetailsActivity work, String text) {
        work.commentInput.setText(text);
        work.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Idling runs whatever the action posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 4000);
    }
}
