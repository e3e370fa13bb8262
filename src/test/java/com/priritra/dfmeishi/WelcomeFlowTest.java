/*
 * Tests the start of the app: StartActivity opening WelcomeActivity, the first run's consent
 * dialog with its two links and two buttons, the automatic move on later runs, and the skip
 * button. The looper is paused, so the first-run flag in SharedPreferences decides the branch, and
 * delays are covered with waitReal. Each test builds a fresh activity; next() reads and consumes
 * the intents it starts.
 */
package com.priritra.dfmeishi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.login.AgreementActivity;
import com.priritra.dfmeishi.module.mine.YinSiQuanXianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, the consent dialog of the first run, and the welcome screen's ways on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeFlowTest {

    /**
     * Lets real time pass in 50 ms steps, running what was posted to the main looper after each.
     * In paused mode idle() does not move the looper's clock, so waitReal(1500) gives about 30
     * real rounds.
     */
    static void waitReal(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Writes FIRSTStart = false into the file and key that 569 reads, so WelcomeActivity acts as
     * on a repeat run. commit writes it before the activity is built.
     */
    private static void laterRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRSTStart", false).commit();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call yields the next one or
     * null; 604 relies on this.
     */
    private static Intent next(WelcomeActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashShowsWelcomeImageAndOpensWelcome() {
        // setup alone, with no looper run, already starts WelcomeActivity and finishes the splash.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView image = start.findViewById(R.id.image_welcome);
        // A width above 0 shows the image was laid out by setup.
        assertTrue(image.isShown() && image.getWidth() > 0);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void firstRunShowsConsentWithAgreementAndPrivacyLinks() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.user_tip_tv);
        // The test takes the first span as the agreement link and the second as the privacy link.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tip);
        Intent agreement = next(welcome);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The default 0 makes a missing extra fail, not pass.
        assertEquals(1, agreement.getIntExtra(EasteatKey.LABEL, 0));
        links[1].onClick(tip);
        Intent privacy = next(welcome);
        assertEquals(YinSiQuanXianActivity.class.getName(), privacy.getComponent().getClassName());
        // Read as a String, so an int extra of 1 would fail here.
        assertEquals("1", privacy.getStringExtra("user_agreement"));
    }

    @Test
    public void acceptingStoresTheChoiceAndGoesOnToPanelHost() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tongyi_btn).performClick();
        // The default true means this passes only if false was written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE)
                .getBoolean("FIRSTStart", true));
        // PanelHostActivity starts after a delay, so nothing is read until 1.5 s of real time has
        // passed.
        waitReal(1500);
        assertEquals(PanelHostActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void decliningClosesWithoutGoingOnAndAsksAgainNextTime() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.butongyi_btn).performClick();
        assertTrue(welcome.isFinishing());
        waitReal(1500);
        // Declining starts nothing, even after the same wait as accepting.
        assertNull(next(welcome));
        // Nothing was stored, so a second WelcomeActivity shows the dialog again.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterRunGoesOnByItselfAfterThreeSeconds() throws Exception {
        laterRun();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing at 2 s, something by 3.5 s: the move comes between the two.
        waitReal(2000);
        assertNull(next(welcome));
        waitReal(1500);
        assertEquals(PanelHostActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void skipGoesOnAtOnceAndOnlyOnce() throws Exception {
        laterRun();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The skip starts PanelHostActivity at once, without any looper run.
        welcome.findViewById(R.id.jump).performClick();
        assertEquals(PanelHostActivity.class.getName(), next(welcome).getComponent().getClassName());
        // No second start comes after the time the automatic move would take.
        waitReal(3500);
        assertNull(next(welcome));
    }
}
