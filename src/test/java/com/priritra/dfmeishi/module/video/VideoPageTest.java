package com.priritra.dfmeishi.module.video;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertTrue;

/** VideoPageActivity as Android opens it (its only starter in EasteatRouter has no caller). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPageTest extends ScreenTest {

    @Test
    public void theBackArrowFinishesTheScreen() {
        VideoPageActivity a = open(VideoPageActivity.class);
        click(a, R.id.iv_left);
        assertTrue(a.isFinishing());
    }
}
