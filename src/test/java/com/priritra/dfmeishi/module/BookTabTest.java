/*
 * Starts the host through HostTestBase, switches to the book tab and waits until both of its pages
 * hold their server rows before checking anything. The tests read row texts, tap rows and check
 * the started intent, and show that a current membership hides the open-vip banners, that a
 * signed-out tap on a sauce book leads to login, and that a login made away from the host opens
 * the banners once the host is back.
 */
package com.priritra.dfmeishi.module;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.priritra.dfmeishi.NewScreenTestBase;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The book tab (NewBookFragement): its recommend and management pages from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookTabTest extends HostTestBase {

    private RecyclerView list(int id) {
        return host.findViewById(id);
    }

    private void openBookTab() throws Exception {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_book)).setChecked(true);
        layout();
        // Four hot items and three management items mean both pages' first answers are in; the
        // null checks cover lists not yet created.
        waitUntil(() -> list(R.id.recommendd_hotrecyclerview) != null && count(list(R.id.recommendd_hotrecyclerview)) == 4
                && list(R.id.magazinement_fragment_new_rv) != null && count(list(R.id.magazinement_fragment_new_rv)) == 3);
        // Lays out again so the rows counted above are bound before the tests read their texts.
        layout();
    }

    @Test
    public void recommendPageListsHotSaucesAndPicksAndOpensThem() throws Exception {
        openBookTab();
        assertTrue(texts(list(R.id.recommendd_hotrecyclerview)).startsWith("流行酱汁·潮汕沙茶|"));
        assertTrue(texts(list(R.id.recommendd_guanlirecyclerview)).startsWith("连锁加盟指南|编辑推荐|"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.recommend_fragment_openvip).getVisibility());

        // The first management pick opens KeChengDetailActivity with id 573.
        tapRow(list(R.id.recommendd_guanlirecyclerview), 0);
        Intent pick = started();
        assertStarted(pick, KeChengDetailActivity.class);
        assertEquals("573", pick.getStringExtra("id"));

        // a sauce book needs a login
        tapRow(list(R.id.recommendd_hotrecyclerview), 0);
        assertStarted(started(), LoginActivity.class);
    }

    @Test
    public void managementPageShowsTheShelvesAndHidesVipOffersForMembers() throws Exception {
        // A membership for user 1001 that ends one month after today, so it is current when the
        // page asks.
        server.store().addMembership(1001, "vip", LocalDate.now().plusMonths(1).toString());
        login(1001);
        openBookTab();
        ViewPager pager = host.findViewById(R.id.book_cvp);
        // Page 1 of the pager is the management page; its list is polled with a new layout until
        // its first shelf row shows.
        pager.setCurrentItem(1);
        waitUntil(() -> {
            layout();
            return texts(list(R.id.magazinement_fragment_new_rv)).startsWith("员工培训一百问|员工管理|￥20.00|");
        });
        assertTrue(texts(list(R.id.magazinement_jingliren_rv)).startsWith("2024年第2期|"));
        assertEquals(2, count(list(R.id.magazinement_chufang_rv)));
        // The banner is hidden only after the membership answer, so it is waited for; the
        // recommend page's banner is then hidden too.
        waitUntil(() -> host.findViewById(R.id.magazinement_fragment_openvip).getVisibility() == View.GONE);
        assertEquals(View.GONE, host.findViewById(R.id.recommend_fragment_openvip).getVisibility());

        // A magazine row opens ArtistDetailsActivity with artistid 534 and sauceid 1.
        tapRow(list(R.id.magazinement_jingliren_rv), 0);
        Intent magazine = started();
        assertStarted(magazine, ArtistDetailsActivity.class);
        assertEquals("534", magazine.getStringExtra("artistid"));
        assertEquals("1", magazine.getStringExtra("sauceid"));
    }

    @Test
    public void bothPagesKeepTheirFourKeywordsAndOpenTheVipOffersAfterALoginOnTheWay() throws Exception {
        openBookTab();
        // Waits for outstanding answers so the keyword view's child count is final at 4.
        NewScreenTestBase.waitForAnswers();
        assertEquals(4, ((ViewGroup) host.findViewById(R.id.recommendd_mv)).getChildCount());
        // logged in on the login screen, back on the host
        login(1002);
        // Pausing, stopping, restarting and resuming the host is what the test uses for coming
        // back from the login screen, so the host reads the new login.
        controller.pause().stop().restart().resume();
        for (int banner : new int[]{R.id.recommend_fragment_openvip, R.id.magazinement_fragment_openvip}) {
            tap(host.findViewById(banner));
            assertStarted(started(), NewVIPActivity.class);
        }
    }
}
