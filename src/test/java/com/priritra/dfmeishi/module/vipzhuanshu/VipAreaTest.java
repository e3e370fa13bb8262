/*
 * Walks the older VIP screens under Robolectric. The home tab's VIP "more" button opens
 * VIPClassListActivity with typeMember "1"; its first column opens VIPMenuListActivity, whose
 * second recipe opens the recipe detail. The mine tab's VIP button refuses a non-member with a
 * toast and sends a member to the same column list with typeMember "2". Each hop is checked
 * through the Intent reported as started, which is then opened for real. Lists are waited on by
 * adapter data size before rows are laid out and read.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older VIP areas: the column list from the home tab, the members' area from the mine tab, a column's recipes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipAreaTest extends ScreenTest {

    /**
     * Draining the main looper before the click runs pending work first; draining it after lets
     * whatever the click posts (an activity start, a toast) run before the test looks.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when no click listener is attached, so the assertion also
        // proves the view is clickable.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out so that its lists bind their rows, and returns the list's texts. */
    private static String rows(Activity a, RecyclerView list) {
        View decor = a.getWindow().getDecorView();
        // 2400 pixels tall, so every row of these short lists is bound in one pass.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 2400);
        return NewScreenTestBase.texts(list);
    }

    /**
     * Checking the radio button is how the host switches tabs; the tab's fragment is then found by
     * its container id and its view returned for the caller to search.
     */
    private View tab(PanelHostActivity host, int button, int tab) {
        ((RadioButton) host.findViewById(button)).setChecked(true);
        return host.getSupportFragmentManager().findFragmentById(tab).getView();
    }

    @Test
    public void theHomeTabsVipColumnsLeadToAColumnsRecipes() throws Exception {
        View home = tab(open(PanelHostActivity.class), R.id.cll_mod_main_tab_home, R.id.tab_home);
        tap(home.findViewById(R.id.newhome_vipmore));
        Intent intent = started(VIPClassListActivity.class);
        // The typeMember extra marks the entry point: "1" from the home tab here, "2" from the
        // mine tab in the next test.
        assertEquals("1", intent.getStringExtra("typeMember"));
        VIPClassListActivity columns = open(VIPClassListActivity.class, intent);
        // Data size 2 means the columns have arrived.
        waitFor("the columns", () -> ((VIPClassListAdapter) columns.vipClassRv.getAdapter()).getData().size() == 2);
        // The more image is visible from the home entry and gone from the members' entry.
        assertEquals(View.VISIBLE, columns.vipMoreImg.getVisibility());
        assertTrue(rows(columns, columns.vipClassRv).startsWith(
                "VIP私房川菜专栏|更新时间: 2024-05-10|共4道|课程售价: ¥99.00|VIP面点精选专栏|"));

        // Tapping the first column row passes its id and title as two extras; they are joined
        // below so one assertion checks both.
        tap(columns.vipClassRv.findViewHolderForAdapterPosition(0).itemView);
        intent = started(VIPMenuListActivity.class);
        assertEquals("511|VIP私房川菜专栏", intent.getStringExtra("id") + "|" + intent.getStringExtra("title"));
        VIPMenuListActivity recipes = open(VIPMenuListActivity.class, intent);
        waitFor("the recipes", () -> ((VIPMenuListAdapter) recipes.speciallistRv.getAdapter()).getData().size() == 4);
        assertEquals("VIP私房川菜专栏", recipes.zhuantiTitle.getText().toString());
        assertTrue(rows(recipes, recipes.speciallistRv).startsWith("水煮鱼|￥0.00|1520|宫保鸡丁|￥12.00|980|"));
        // Position 1 is the second recipe, which carries id 302 in the test data.
        tap(recipes.speciallistRv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("302", started(CookMenuDetailAcitivity.class).getStringExtra("id"));
    }

    @Test
    public void theMineTabsVipAreaIsForMembersOnly() throws Exception {
        // User 1002 has no membership, so the VIP button only shows the toast.
        loginOld(1002);
        View mine = tab(open(PanelHostActivity.class), R.id.cll_mod_main_tab_mine, R.id.tab_mine);
        // The user name showing the account's phone number is the sign the mine tab has loaded
        // this user before the tap.
        waitFor("the user's page", () -> "13800000002".contentEquals(((TextView) mine.findViewById(R.id.user_name)).getText()));
        tap(mine.findViewById(R.id.mine_vip_btn));
        assertEquals("您还不是东方美食VIP会员", toast());

        // Adding a membership row for 1003 before logging in makes the same button lead to the
        // members' list instead of the toast.
        store.addMembership(1003, "vip", "2031-01-01");
        loginOld(1003);
        View members = tab(open(PanelHostActivity.class), R.id.cll_mod_main_tab_mine, R.id.tab_mine);
        waitFor("the member's page", () -> "13800000003".contentEquals(((TextView) members.findViewById(R.id.user_name)).getText()));
        tap(members.findViewById(R.id.mine_vip_btn));
        Intent intent = started(VIPClassListActivity.class);
        assertEquals("2", intent.getStringExtra("typeMember"));
        VIPClassListActivity area = open(VIPClassListActivity.class, intent);
        waitFor("the members' columns", () -> ((VIPClassListAdapter) area.vipClassRv.getAdapter()).getData().size() == 4);
        // For members the more image is hidden.
        assertEquals(View.GONE, area.vipMoreImg.getVisibility());
        assertTrue(rows(area, area.vipClassRv).startsWith("川菜大师课|更新时间: 2024-05-01|共3节|"));
    }
}
