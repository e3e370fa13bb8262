package com.priritra.dfmeishi.module.home;

import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/** The oldest magazine list (MagazineActivity, opened as Android opens it): the first name of the page it asks for. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MagazineListTest extends ScreenTest {

    @Test
    public void theFourteenthPageOfFiveShowsItsFirstMagazine() throws Exception {
        MagazineActivity magazines = open(MagazineActivity.class);
        TextView first = magazines.findViewById(R.id.magazinetv);
        waitFor("the page", () -> first.getText().length() > 0);
        // page 14 of five starts at the 66th magazine
        assertEquals(Store.text(store.rows("ebooks").get(65), "name"), first.getText().toString());
    }
}
