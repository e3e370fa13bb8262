/*
 * Opens the host screen, checks one of its tab buttons and waits for that tab's post list to load.
 * It then taps the artist mark on the third row and checks that the started intent carries the
 * artist level as a string. Finally it opens the badge screen with that same intent and checks
 * which badges show the lit image and which show the unlit one. The looper is paused, so `waitFor`
 * and `layout` from the shared helpers move the screens forward between steps.
 */
package com.priritra.dfmeishi.module.mine.artistlogo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.mine.MineListsTest.layout;
import static com.priritra.dfmeishi.module.mine.MineListsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The artist badges (ArtistLogoActivity), from an artist's mark on a post of the social tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArtistLogoTest extends ScreenTest {

    /**
     * Reads back the resource id Robolectric recorded when the view's drawable was created, so the
     * test compares ids rather than images. The id must name an ImageView that has a drawable set,
     * or the cast or the shadow lookup fails.
     */
    private static int shown(ArtistLogoActivity badges, int id) {
        ImageView badge = (ImageView) badges.findViewById(id);
        return shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMarkOfAnArtistsPostLightsTheirBadge() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shoppingcart)).setChecked(true);
        RecyclerView posts = (RecyclerView) host.findViewById(R.id.newpost_rv);
        // More than two rows must be loaded because position 2 is tapped below. `layout` then
        // gives the list real bounds, so `findViewHolderForAdapterPosition(2)` returns a bound
        // holder instead of null.
        waitFor("the posts", () -> posts.getAdapter().getItemCount() > 2);
        layout(host);
        // row 2: 王师傅's post (an artist of level 1)
        tap(posts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.newpostlist_item_isyishujia));
        Intent started = started(ArtistLogoActivity.class);
        assertEquals("1", started.getStringExtra("isyishujia"));

        ArtistLogoActivity badges = open(ArtistLogoActivity.class, started);
        // At level "1" only the first badge uses the lit image, while the second and fifth keep
        // the unlit image.
        assertEquals(R.mipmap.pic_vone_dianliang, shown(badges, R.id.yishujia_one_pic));
        assertEquals(R.mipmap.icon_biaoshi_weidianliang, shown(badges, R.id.yishujia_two_pic));
        assertEquals(R.mipmap.icon_biaoshi_weidianliang, shown(badges, R.id.yishujia_five_pic));
    }
}
