/*
 * Screen tests for TieziActivity and ContributeActivity, each opened directly after loginOld and
 * checked through MineListsTest's tap, layout, texts and label helpers. The post list is loaded
 * and its second row opens a card. A delete in the first row reloads the list and removes the post
 * from the store. Before the contributions screen opens, one case in the store is marked refused,
 * so its reason must show. A second contributions test scrolls the recipes list to its end and
 * sends the idle scroll state by reflection, then expects the next page to add only new rows.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.mine.MineListsTest.label;
import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.tap;
import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older own posts (TieziActivity) and contributions (ContributeActivity), which nothing in the
 * program opens, as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OwnReleasesTest extends ScreenTest {

    @Test
    public void ownPostsOpenAndASwipeDeletesOneAndReloads() throws Exception {
        loginOld(1002);
        TieziActivity posts = open(TieziActivity.class);
        ListView rows = (ListView) posts.findViewById(R.id.list_activity_tiezi);
        // Four posts, plus the adapter's extra entry.
        waitFor("the posts", () -> rows.getAdapter().getCount() == 4 + 1);
        layout(posts);
        // The first row's title, author and tag come first in layout order.
        assertTrue(texts(rows), texts(rows).startsWith("开业三个月总结|小厨娘|JTP绝技-JTP标签|"));
        // Position 1, the second row, opens post 607 with label "2".
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent card = started(CardDetailActivity.class);
        assertEquals("607", card.getStringExtra("id"));
        assertEquals("2", card.getStringExtra("label"));

        // Deleting the first row's post reloads the list with three posts.
        tap(label(rows.getChildAt(0), "删除"));
        waitFor("the list reloaded", () -> rows.getAdapter().getCount() == 3 + 1);
        layout(posts);
        assertFalse(texts(rows).contains("开业三个月总结"));
        synchronized (store) {
            // The first row's post, 610, must be gone from the store.
            assertNull(store.find("posts", "id", "610"));
        }
    }

    @Test
    public void contributionsShowTheirReviewStateAndARefusalItsReason() throws Exception {
        synchronized (store) {
            JsonObject refused = store.find("cases", "id", "504");
            // The case row is changed before the screen opens, so the first request already sees
            // status "4" and the refusal text.
            refused.addProperty("status", "4");
            refused.addProperty("refuse", "图片不清晰");
        }
        loginOld(1002);
        ContributeActivity contributions = open(ContributeActivity.class);
        // The first fragment holds the contributed cases, and the second holds the recipes.
        RecyclerView cases = (RecyclerView) contributions.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.list_fragment_contribute);
        // The adapter is null until the first answer sets it.
        waitFor("the cases", () -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 1);
        layout(contributions);
        assertTrue(texts(cases), texts(cases).contains("夜宵档口的选址|图片不清晰|"));
    }

    @Test
    public void moreContributedRecipesAddOnlyTheRowsNotShownYet() throws Exception {
        loginOld(1003);
        ContributeActivity contributions = open(ContributeActivity.class);
        final RecyclerView recipes = (RecyclerView) contributions.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.list_fragment_contribute);
        // User 1003's first page holds ten recipes.
        waitFor("the first ten", () -> recipes.getAdapter() != null && recipes.getAdapter().getItemCount() == 10);
        // the user stops scrolling at the list's end
        recipes.scrollBy(0, 100000);
        // RecyclerView's dispatchOnScrollStateChanged is not public, so it is invoked by
        // reflection to deliver the idle state to the scroll listeners.
        java.lang.reflect.Method idle = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        idle.setAccessible(true);
        idle.invoke(recipes, RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the rest", () -> recipes.getAdapter().getItemCount() != 10);
        // After the count first changes, waitForAnswers lets any further answer land too, so an
        // extra page would show in the final count.
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();
        // Fifteen rows: the ten shown plus five new ones, with none of the first ten added again.
        assertEquals(15, recipes.getAdapter().getItemCount());
    }
}
