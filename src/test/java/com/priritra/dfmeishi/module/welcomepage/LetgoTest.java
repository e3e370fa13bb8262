package com.priritra.dfmeishi.module.welcomepage;

import com.priritra.dfmeishi.WelcomeActivity;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** LetgoActivity, which nothing opens: after its picture it hands over to WelcomeActivity and closes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LetgoTest extends ScreenTest {

    @Test
    public void itLeadsToWelcome() throws Exception {
        LetgoActivity screen = open(LetgoActivity.class);
        started(WelcomeActivity.class);
        waitFor("closed", screen::isFinishing);
    }
}
