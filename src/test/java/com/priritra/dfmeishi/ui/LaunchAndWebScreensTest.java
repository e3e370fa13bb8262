/*
 * Builds LaunchScreenActivity and the two web activities with Robolectric, then checks what they
 * show, start and finish. The launch screen reads two SpUtils entries, which must be written
 * before it is built. "first_app" set to true skips the consent dialog. An entry in
 * "advertisementData" makes the launch image tappable, and without one the image has no listener.
 * The countdown tests depend on real time passing, one by polling until the screen finishes and
 * one by sleeping and then idling the main looper once.
 */
package com.priritra.dfmeishi.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.agreement.WebActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.launch_screen.LaunchScreenActivity;
import com.priritra.dfmeishi.ui.menu.MenuWebActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen (advert, skip, target, first-run agreement) and the two web pages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchAndWebScreensTest extends NewScreenTestBase {

    /**
     * One advert with type "4" and typeID "501". The tap test expects it to open
     * CaseDetailsActivity with id "501", so typeID becomes the id extra.
     */
    private static final String ADVERT = "[{\"type\":\"4\",\"typeID\":\"501\",\"link\":\"\",\"title\":\"餐厅经营案例\","
            + "\"imgurl\":\"http://img.appserver.example/launch/case.jpg\",\"wx_id\":\"\"}]";

    private LaunchScreenActivity launch() {
        // setup drives the activity through creation until it is resumed and visible, so anything
        // shown during that time, such as the consent dialog, already exists when it returns.
        return Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
    }

    @Test
    public void theKeptAdvertShowsAndATapOpensItsTargetInsteadOfMain() throws Exception {
        SpUtils.getInstance().put("first_app", true);
        SpUtils.getInstance().put("advertisementData", ADVERT);
        LaunchScreenActivity screen = launch();
        ImageView advert = screen.findViewById(R.id.imgLaunchScreen);
        assertTrue(advert.hasOnClickListeners());
        advert.performClick();
        Intent target = started(screen);
        assertStarted(target, CaseDetailsActivity.class);
        assertEquals("501", target.getStringExtra("id"));
        // The advert opens its target on top and leaves the launch screen running, unlike skip,
        // which finishes it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void skipOpensMainAndCloses() {
        SpUtils.getInstance().put("first_app", true);
        LaunchScreenActivity screen = launch();
        assertFalse(((ImageView) screen.findViewById(R.id.imgLaunchScreen)).hasOnClickListeners());
        screen.findViewById(R.id.jump).performClick();
        assertStarted(started(screen), MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCountdownOpensMainAfterFourSeconds() throws Exception {
        SpUtils.getInstance().put("first_app", true);
        LaunchScreenActivity screen = launch();
        long begun = System.currentTimeMillis();
        waitUntil(screen::isFinishing);
        // Only a lower bound is checked: finishing in under three seconds fails, while finishing
        // late does not.
        assertTrue(System.currentTimeMillis() - begun >= 3000);
        assertStarted(started(screen), MainActivity.class);
    }

    @Test
    public void theCountdownOpensMainAlsoWhenTicksPassWhileTheScreenIsBusy() throws Exception {
        SpUtils.getInstance().put("first_app", true);
        LaunchScreenActivity screen = launch();
        Thread.sleep(5500); // five ticks pass before the screen runs their checks
        // This single idle must run everything the countdown queued during the sleep; the screen
        // has to be finishing right after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertStarted(started(screen), MainActivity.class);
    }

    @Test
    public void theFirstRunAsksForConsentAndRemembersIt() {
        LaunchScreenActivity screen = launch();
        // first_app was never set, so the latest dialog is the consent dialog shown while the
        // screen was created.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        TextView agree = textView(agreement.getWindow().getDecorView(), "同意并继续");
        agree.performClick();
        // Idling runs whatever the click queued before the stored flag and the started activity
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpUtils.getInstance().get("first_app", false));
        assertStarted(started(screen), MainActivity.class);
    }

    @Test
    public void declinedConsentClosesWithoutRemembering() {
        LaunchScreenActivity screen = launch();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意（退出应用）").performClick();
        assertTrue(screen.isFinishing());
        assertFalse(SpUtils.getInstance().get("first_app", false));
        // Declining finishes the screen, stores no consent and starts no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Builds WebActivity with a fixed title and the caller's type number.
     */
    private WebActivity web(int type) {
        Intent intent = new Intent().putExtra("title", "隐私政策").putExtra("type", type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void webActivityLoadsThePageOfItsType() {
        WebActivity page = web(1);
        WebView view = page.findViewById(R.id.webAgreement);
        // Type 1 loads the privacy page. Type 9 loads no URL at all, so getLastLoadedUrl stays
        // null.
        assertEquals("https://legal.example/docs/privacy_policy.php", shadowOf(view).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertNull(shadowOf((WebView) web(9).findViewById(R.id.webAgreement)).getLastLoadedUrl());
    }

    @Test
    public void menuWebActivityLoadsItsUrl() {
        Intent intent = new Intent().putExtra("url", "https://m.appserver.example/cook?id=301").putExtra("title", "红烧肉");
        // MenuWebActivity takes its URL and title straight from the intent extras.
        MenuWebActivity page = Robolectric.buildActivity(MenuWebActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.web_menu);
        assertEquals("https://m.appserver.example/cook?id=301", shadowOf(view).getLastLoadedUrl());
        assertEquals("红烧肉", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }
}
