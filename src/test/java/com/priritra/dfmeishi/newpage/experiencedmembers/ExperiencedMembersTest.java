/*
 * Opens ExperiencedmembersActivity on the data in store and checks which titles appear, in what
 * order, and where taps lead. The items arrive from the server asynchronously, so each test
 * repeatedly calls layOutWithAnswers on the window at 480 by 3200 and reads its texts until the
 * last expected title shows. The other two tests first delete exp_items rows of one kind, to check
 * that the remaining sections still render when a section is empty.
 */
package com.priritra.dfmeishi.newpage.experiencedmembers;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/** The experience members' page (opened as Android opens it): its magazines, recipes and cases from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExperiencedMembersTest extends ScreenTest {

    @Test
    public void thePageShowsTheServersItemsAndOpensThem() throws Exception {
        ExperiencedmembersActivity page = open(ExperiencedmembersActivity.class);
        View window = page.getWindow().getDecorView();
        waitFor("the items", () -> {
            NewScreenTestBase.layOutWithAnswers(window, 480, 3200);
            return NewScreenTestBase.texts(window).contains("夜宵档口的选址|");
        });
        // The first three titles belong to the cookbook rows, as the second test shows by removing
        // exactly those.
        assertEquals("宫保鸡丁|清蒸鲈鱼|糖醋里脊|火锅店的会员营销|夜宵档口的选址|", NewScreenTestBase.texts(window));

        // Tapping the artist magazine must start ArtistDetailsActivity with both its id and its
        // title as string extras.
        click(page, R.id.member_artist);
        Intent artist = started(ArtistDetailsActivity.class);
        assertEquals("524|烹饪艺术家2024年第2期", artist.getStringExtra("artistid") + "|" + artist.getStringExtra("artistitle"));
        // The started intent is reused to open the catalogue, which checks that those extras are
        // enough for that screen to load its list.
        View catalogue = open(ArtistDetailsActivity.class, artist).getWindow().getDecorView();
        waitFor("the catalogue", () -> {
            NewScreenTestBase.layOutWithAnswers(catalogue, 480, 3200);
            return NewScreenTestBase.texts(catalogue).contains("创意小龙虾|");
        });
        RecyclerView cases = page.findViewById(R.id.experienmanager_rv);
        // The holder at position 1 only exists because the page was laid out above; its row must
        // start CaseDetailActivity with id "504".
        cases.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("504", started(CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void withoutRecipesThePageStillShowsItsCases() throws Exception {
        // where returns the matching rows, and each one is removed, leaving the page without
        // recipes.
        for (JsonObject item : store.where("exp_items", "kind", "cookbook")) {
            store.remove("exp_items", item);
        }
        ExperiencedmembersActivity page = open(ExperiencedmembersActivity.class);
        View window = page.getWindow().getDecorView();
        waitFor("the cases", () -> {
            NewScreenTestBase.layOutWithAnswers(window, 480, 3200);
            return NewScreenTestBase.texts(window).contains("夜宵档口的选址|");
        });
        assertEquals("火锅店的会员营销|夜宵档口的选址|", NewScreenTestBase.texts(window));
    }

    @Test
    public void withoutMagazinesThePageStillShowsItsRecipesAndCases() throws Exception {
        for (String kind : new String[]{"manager", "artist"}) {
            for (JsonObject item : store.where("exp_items", "kind", kind)) {
                store.remove("exp_items", item);
            }
        }
        ExperiencedmembersActivity page = open(ExperiencedmembersActivity.class);
        View window = page.getWindow().getDecorView();
        waitFor("the cases", () -> {
            NewScreenTestBase.layOutWithAnswers(window, 480, 3200);
            return NewScreenTestBase.texts(window).contains("夜宵档口的选址|");
        });
        // This is the same string as the full page: the magazine rows add no text to this window,
        // so removing them changes nothing visible there.
        assertEquals("宫保鸡丁|清蒸鲈鱼|糖醋里脊|火锅店的会员营销|夜宵档口的选址|", NewScreenTestBase.texts(window));
    }
}
