/*
 * Drives ChoiceShenFenActivity with ScreenTest's open and click helpers against the server's
 * store. The test checks that a tap on an identity swaps which icon shows its selected mipmap,
 * that the skip button writes "over" into the "data" prefs and finishes the screen, and that each
 * submitted choice ends up as user 1002's role in the store. choose opens a new screen for every
 * choice, so the three choices run one after another on separate activities and each is read back
 * only once its screen is finishing.
 */
package com.priritra.dfmeishi.module;

import android.content.Context;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing one's identity on ChoiceShenFenActivity, which nothing opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdentityChoiceTest extends ScreenTest {

    /**
     * Robolectric's drawable shadow gives the resource id the drawable was created from, so the
     * assertions compare mipmap ids instead of bitmaps.
     */
    private static int icon(ChoiceShenFenActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen, taps the identity (0 for none: the chef stays chosen), submits; the role held. */
    private String choose(int identity) throws Exception {
        ChoiceShenFenActivity choice = open(ChoiceShenFenActivity.class);
        if (identity != 0) {
            click(choice, identity);
        }
        click(choice, R.id.choice_tijiao);
        // The store is read only after the submit has finished the screen, so the role read is the
        // one this submit wrote.
        waitFor("chosen", choice::isFinishing);
        return Store.text(user(1002), "role");
    }

    @Test
    public void eachIdentityChosenIsHeldAndTheScreenCloses() throws Exception {
        loginOld(1002);
        ChoiceShenFenActivity choice = open(ChoiceShenFenActivity.class);
        // The chushi icon starts on its _s mipmap; tapping caigouzhe moves the _s mipmap to
        // caigouzhe and leaves chushi on _n.
        assertEquals(R.mipmap.img_chushi_s, icon(choice, R.id.choice_chushi));
        click(choice, R.id.choice_caigouzhe);
        assertEquals(R.mipmap.img_chushi_n, icon(choice, R.id.choice_chushi));
        assertEquals(R.mipmap.img_caigouzhe_s, icon(choice, R.id.choice_caigouzhe));
        click(choice, R.id.choice_tiaoguo);
        assertEquals("over", app().getSharedPreferences("data", Context.MODE_PRIVATE).getString("over", ""));
        assertTrue(choice.isFinishing());

        // No tap keeps the default and stores "0"; jingyingzhe stores "1" and caigouzhe "2".
        assertEquals("0", choose(0));
        assertEquals("1", choose(R.id.choice_jingyingzhe));
        assertEquals("2", choose(R.id.choice_caigouzhe));
    }
}
