/*
 * Adds a recipe waiting for review to the store, then reaches the releases screen from the mine
 * tab as that recipe's author. It checks the recipe tab's rows, newest first, each with its review
 * state, and that tapping a row toasts that state. The pager is moved to its third tab before the
 * posts fragment is looked up. `tabList` finds each tab by scanning the fragments attached to
 * `releases`.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.tap;
import static com.priritra.dfmeishi.module.mine.MineListsTest.texts;
import static org.junit.Assert.assertEquals;

/** The user's releases (MyreleasesActivity) from the mine tab: recipes, cases and posts with their review state. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyReleasesTest extends ScreenTest {

    /**
     * Set once the screen is started from the mine tab; `tabList` depends on it.
     */
    private MyreleasesActivity releases;

    /**
     * Returns the `myreleasea_rv` list of the first attached fragment of the given class. It
     * throws an AssertionError if that tab has not been created yet.
     */
    private RecyclerView tabList(Class<? extends Fragment> tab) {
        for (Fragment f : releases.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.myreleasea_rv);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void whatTheUserPublishedShowsWithItsReviewState() throws Exception {
        synchronized (store) {
            // a recipe as publishing leaves it: a new row of the author, waiting for review
            JsonObject recipe = store.find("cookbooks", "id", "306").deepCopy();
            recipe.addProperty("id", 399);
            recipe.addProperty("name", "酸菜鱼");
            // A status of "1" is what the list shows as under review.
            recipe.addProperty("status", "1");
            recipe.addProperty("create_time", "1765000000");
            store.insert("cookbooks", recipe);
        }
        loginOld(1002);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        tap(host.findViewById(R.id.mine_fabu));
        releases = openStarted(MyreleasesActivity.class);

        RecyclerView recipes = tabList(MyreleasesCaiPuFragment.class);
        waitFor("the recipes", () -> recipes.getAdapter().getItemCount() == 3);
        layout(releases);
        // The rows are ordered by `create_time` descending: 1765000000, then 1700691200, then
        // 1700518400. The new recipe therefore comes first, under review, and the two approved
        // ones follow.
        assertEquals("酸菜鱼|" + TimeUtil.formatDate("1765000000") + "|审核中|"
                + "蒜蓉粉丝扇贝|" + TimeUtil.formatDate("1700691200") + "|审核通过|"
                + "糖醋里脊|" + TimeUtil.formatDate("1700518400") + "|审核通过|", texts(recipes));
        tap(recipes.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a row toasts its review state; here the first row is the recipe waiting for
        // review.
        assertEquals("审核中", toast());

        RecyclerView cases = tabList(MyreleasesAnLiFragment.class);
        waitFor("the cases", () -> cases.getAdapter().getItemCount() == 1);
        ((ViewPager) releases.findViewById(R.id.releases_cvp)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView posts = tabList(MyreleasesCanYinQuanFragment.class);
        waitFor("the posts", () -> posts.getAdapter().getItemCount() == 4);
        layout(releases);
        tap(posts.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("审核通过", toast());
    }
}
