/*
 * Checks that the welcome screen shows the advert that the home tab stored from the server, and
 * that tapping it opens the advert's target. The host is started only so that its home tab fetches
 * the adverts and writes them to the sp_demo preferences. Once they are stored, WelcomeActivity is
 * built directly and its image is tapped.
 */
package com.priritra.dfmeishi.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.WelcomeActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome screen's advert is the one the home tab kept from the server; a tap opens its target. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeAdvertTest extends HostTestBase {

    @Test
    public void tappedAdvertFromTheServerOpensItsTarget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences ads = app.getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
        startHost();
        // The welcome screen reads the advert from this preference, so it must be non-empty before
        // the welcome screen is built.
        waitUntil(() -> !ads.getString("KEY_NewUserModel_LIST_DATA", "").isEmpty());
        // commit() writes synchronously, so the flag is in place before WelcomeActivity is built
        // on the next line.
        app.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).edit().putBoolean("FIRSTStart", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.image_welcome));
        // The server's advert targets NewVIPActivity, and the welcome screen finishes after
        // starting it.
        assertEquals(NewVIPActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
