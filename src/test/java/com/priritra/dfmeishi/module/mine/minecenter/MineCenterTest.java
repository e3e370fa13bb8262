/*
 * Checks the personal centre twice: once reached from the mine tab as the logged-in user, and once
 * opened directly for another user id. The helpers all read from `centre`, which each test sets
 * before calling them. Each tab's list is found by scanning the fragment manager for an attached
 * fragment of the tab's class, so a tab must be created before it can be looked up. Rows are
 * tapped only after a layout pass so their view holders exist, and the test then checks the extras
 * of the started activity.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.tap;
import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertEquals;

/** The personal centre (MineCenterActivity): the header and the three tabs of what a user published. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineCenterTest extends ScreenTest {

    /**
     * Set by each test as soon as the centre is open; `text`, `tabList` and `tapRow` all
     * dereference it.
     */
    private MineCenterActivity centre;

    private String text(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment that is an instance of the given class, or its
     * `mine_case_rv` list to be exact. If no such fragment is attached yet, it throws an
     * AssertionError naming the tab, which is why the third tab is looked up only after the pager
     * moves to it.
     */
    private RecyclerView tabList(Class<? extends Fragment> tab) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.mine_case_rv);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Lays out the centre first, so the holder at `position` is bound and not null when it is
     * tapped.
     */
    private void tapRow(RecyclerView list, int position) {
        layout(centre);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void ownCentreFromTheMineTabShowsTheMembershipAndWhatTheUserPublished() throws Exception {
        // The membership ends one year from today as an ISO date string. It is added while holding
        // the store's monitor, as the other direct store changes in these tests are.
        String end = LocalDate.now().plusYears(1).toString();
        synchronized (store) {
            store.addMembership(1003, "year", end);
        }
        loginOld(1003);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        tap(host.findViewById(R.id.mine_xinxi));
        centre = openStarted(MineCenterActivity.class);
        waitFor("the header", () -> "王师傅".equals(text(R.id.name_tv)));
        assertEquals("烹饪艺术家之星", text(R.id.yishujia_tv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.vip_true_rl).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.weikaitong_rl).getVisibility());
        // The expected expiry text is `end` taken at local midnight in the system zone, turned
        // into epoch seconds and passed to the same `TimeUtil.formatDate` as a string.
        assertEquals(TimeUtil.formatDate(String.valueOf(LocalDate.parse(end).atStartOfDay(ZoneId.systemDefault())
                .toEpochSecond())), text(R.id.viptime_tv));

        RecyclerView recipes = tabList(MineMenuFragment.class);
        waitFor("the recipes", () -> {
            layout(centre);
            // `layout` runs inside the poll so rows are bound each time the condition is checked.
            // The poll passes only when all 15 recipes are loaded and the first row's text begins
            // with the expected name.
            return recipes.getAdapter().getItemCount() == 15 && texts(recipes).startsWith("手撕包菜|");
        });
        RecyclerView cases = tabList(MineCaseFragment.class);
        waitFor("the cases", () -> cases.getAdapter().getItemCount() == 2);
        tapRow(recipes, 0);
        assertEquals("331", started(CookMenuDetailAcitivity.class).getStringExtra("id"));

        ((ViewPager) centre.findViewById(R.id.fabu_cvp)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView posts = tabList(MineCanYinQuanFragment.class);
        waitFor("the posts", () -> posts.getAdapter().getItemCount() == 4);
        tapRow(posts, 0);
        Intent card = started(CardDetailActivity.class);
        assertEquals("611", card.getStringExtra("id"));
        // The post card carries both its id and its label as string extras.
        assertEquals("3", card.getStringExtra("label"));
    }

    @Test
    public void anotherUsersCentreShowsNoMembershipAndTheirOwnLists() throws Exception {
        // The test is logged in as 1003 but opens the centre with `user_id` "1002". The header
        // parts shown only for one's own centre must therefore be gone.
        loginOld(1003);
        Intent intent = new Intent(app(), MineCenterActivity.class).putExtra("user_id", "1002");
        centre = open(MineCenterActivity.class, intent);
        waitFor("the header", () -> "小厨娘".equals(text(R.id.name_tv)));
        assertEquals(View.GONE, centre.findViewById(R.id.mine_rl).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.yishujia_tv).getVisibility());
        RecyclerView cases = tabList(MineCaseFragment.class);
        waitFor("the cases", () -> cases.getAdapter().getItemCount() == 1);
        layout(centre);
        // The single case row's title and its formatted time each end with a bar in the joined
        // text.
        assertEquals("夜宵档口的选址|" + TimeUtil.formatDate("1701300000") + "|", texts(cases));
    }
}
