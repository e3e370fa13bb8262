/*
 * Tests the social tab inside the Robolectric host, starting each time from openSocial. That
 * helper starts the host, checks the tab's radio button and waits until the feed adapter holds its
 * first ten posts. social, posts and loaded look up the tab view, its list and the adapter's data
 * on every call, so each read sees the fragment's current state. One test pages the feed and
 * refreshes it. The other opens a post and tries search before and after login.
 */
package com.priritra.dfmeishi.module;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.home.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The social tab (SocialFragement): the post feed from the server, paging, a post, search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialTabTest extends HostTestBase {

    private View social() {
        return tab(R.id.tab_shoppingcart).getView();
    }

    private RecyclerView posts() {
        return social().findViewById(R.id.newpost_rv);
    }

    /**
     * Counts the adapter's data list, not getItemCount, because BaseQuickAdapter's item count also
     * includes extra rows such as the load-more footer.
     */
    private int loaded() {
        return ((BaseQuickAdapter<?, ?>) posts().getAdapter()).getData().size();
    }

    private void openSocial() throws Exception {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shoppingcart)).setChecked(true);
        // Ten is the first page. The layout pass that follows binds the rows so that texts() can
        // read them.
        waitUntil(() -> loaded() == 10);
        layout();
    }

    @Test
    public void feedPagesByTenAndRefreshStartsOver() throws Exception {
        openSocial();
        assertTrue(texts(posts()).contains("店长的一天，欢迎大家交流。"));
        // scrolling to the end asks for the next page: the last two posts
        waitUntil(() -> {
            // Scrolling to the adapter's last position, the load-more row, asks for the next page.
            // This repeats inside waitUntil until the count reaches 10 + 2 = 12.
            posts().scrollToPosition(posts().getAdapter().getItemCount() - 1);
            layout();
            return loaded() == 12;
        });
        waitUntil(() -> {
            // Position 12 lies past the twelve data rows. Scrolling there brings the last posts
            // into the bound range.
            posts().scrollToPosition(12);
            layout();
            return texts(posts()).contains("今天的刀工练习，欢迎大家交流。");
        });

        // A pull reloads from the first page, so the count falls back from twelve to ten.
        pull((SwipeRefreshLayout) social().findViewById(R.id.newpost_srl));
        waitUntil(() -> loaded() == 10);
    }

    @Test
    public void openingAPostAndSearching() throws Exception {
        openSocial();
        tapRow(posts(), 1);
        Intent post = started();
        assertStarted(post, CardDetailActivity.class);
        assertEquals("612", post.getStringExtra("id"));
        assertEquals("3", post.getStringExtra("label"));

        tap(social().findViewById(R.id.header_name_sousuo));
        // Search is refused until a user is logged in. After login(1002) the same tap starts
        // SearchActivity with curPos "5".
        assertEquals("请先登录", lastToast());
        login(1002);
        tap(social().findViewById(R.id.header_name_sousuo));
        Intent search = started();
        assertStarted(search, SearchActivity.class);
        assertEquals("5", search.getStringExtra("curPos"));
    }
}
