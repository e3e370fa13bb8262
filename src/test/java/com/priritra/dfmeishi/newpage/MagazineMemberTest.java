/*
 * Opens MagazineMemberActivity through ScreenTest.open, the way the system would launch it, and
 * checks only that the head portrait ImageView has a drawable once the screen is up.
 */
package com.priritra.dfmeishi.newpage;

import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertNotNull;

/** MagazineMemberActivity as Android opens it (nothing in the program does). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MagazineMemberTest extends ScreenTest {

    @Test
    public void theHeadPortraitIsFilled() {
        MagazineMemberActivity a = open(MagazineMemberActivity.class);
        // A null drawable here means the image was never set during creation.
        assertNotNull(((ImageView) a.findViewById(R.id.headportrait_img)).getDrawable());
    }
}
