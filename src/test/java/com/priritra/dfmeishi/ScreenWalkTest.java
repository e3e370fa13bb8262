/*
 * Walks the app by touch from the splash to the consent dialog, the home tab, four more tabs, the
 * sign-in and back, and the publish popup, checking each screen with checkControls. A deque of
 * ActivityControllers plays the back stack: settle builds and pushes the activity each started
 * intent names, pops finished ones, and front() reads the top. The check walks the view tree and
 * collects every fault before a single assertion. It flags controls with no size and, outside
 * scrolling containers, controls off the root's bounds or not reached by a touch at their centre.
 */
package com.priritra.dfmeishi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priritra.dfmeishi.server.EasteatServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a 360 x 740 dp phone, by touch: the consent dialog, the five tabs, the sign-in
 * and the publish button's choices. On each screen every control that the code listens to must have a size and, where
 * nothing scrolls it, lie on the screen and get a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * Controllers in launch order; the last is the screen in front.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final EasteatServer server = new EasteatServer();

    @After
    public void stopServer() throws Exception {
        // Waits up to 5 s for requests in flight, so their answers reach the looper before the
        // server stops.
        NewScreenTestBase.letAnswersIn();
        System.clearProperty("easteat.server");
        server.stop();
    }

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndTakesATouch() throws Exception {
        // Set before the first activity is built, so the app's first requests already go to the
        // local server.
        System.setProperty("easteat.server", server.start());
        stack.add(Robolectric.buildActivity(StartActivity.class).setup());
        // Lets the splash go on to the next screen; the consent dialog is then the latest dialog
        // shown.
        settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        checkControls("consent", consent.getWindow().getDecorView());
        // A real down/up at the agree button's centre, so a view lying over it would take the tap
        // instead.
        touch(consent.findViewById(R.id.tongyi_btn));
        settle();
        Activity host = front();
        assertEquals("com.priritra.dfmeishi.module.PanelHostActivity", host.getClass().getName());
        checkControls("home tab", host.getWindow().getDecorView());
        // The home tab was checked above; publish is left out here because it opens a popup, not a
        // tab.
        for (int tab : new int[]{R.id.cll_mod_main_tab_book, R.id.cll_mod_main_tab_shopping,
                R.id.cll_mod_main_tab_shoppingcart, R.id.cll_mod_main_tab_mine}) {
            touch(host.findViewById(tab));
            settle();
            // The tab's resource name labels the failure message, e.g. "cll_mod_main_tab_mine:
            // [...]".
            checkControls(name(host.findViewById(tab)), host.getWindow().getDecorView());
        }
        // The login screen this starts must be the front once settle has pushed it, as the next
        // lines assert.
        touch(host.findViewById(R.id.weidenglu_tl));
        settle();
        Activity login = front();
        assertEquals("com.priritra.dfmeishi.module.login.LoginActivity", login.getClass().getName());
        checkControls("sign-in", login.getWindow().getDecorView());
        ((TextView) login.findViewById(R.id.edit_username)).setText("13800000002");
        ((TextView) login.findViewById(R.id.edit_password)).setText("abc12345");
        // touch asserts isShown first, so both controls must be visible, not only present.
        touch(login.findViewById(R.id.iv_check));
        touch(login.findViewById(R.id.btn_login));
        settle();
        // Signing in must finish the login screen; settle pops it and resumes the same host
        // instance.
        assertEquals(host, front());
        checkControls("mine tab signed in", host.getWindow().getDecorView());
        touch(host.findViewById(R.id.cll_mod_main_tab_publish));
        // A popup is not an activity, so it is found through the application's shadow; touch
        // already ran the looper.
        PopupWindow release = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the publish button shows its choices", release != null && release.isShowing());
        View choices = release.getContentView().getRootView();
        // The popup's tree is measured and laid out at the popup's own width and height, so
        // checkControls sees real sizes and bounds.
        choices.measure(View.MeasureSpec.makeMeasureSpec(release.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(release.getHeight(), View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, release.getWidth(), release.getHeight());
        checkControls("publish choices", choices);
    }

    /**
     * The stack is never empty after the first push; peekLast would return null on an empty one.
     */
    private Activity front() {
        return stack.peekLast().get();
    }

    /** A tap as a finger gives it: down and up at the view's centre, sent to its window. */
    private static void touch(View v) {
        // isShown also needs every ancestor visible and attached, so a tap on a hidden tab fails
        // here.
        assertTrue(name(v) + " is shown", v.isShown());
        float[] c = centre(v);
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t; the up comes 50 ms later. Hit-testing from the root
        // decides the receiver, unlike performClick.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0));
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Window coordinates: a view at (20, 100) sized 200 x 48 gives (120, 124); the 2f keeps the
     * half pixel of odd sizes.
     */
    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** Whether a finger put down at the view's centre reaches it (no other view takes the touch first). */
    private static boolean reachable(View v) {
        // An array, so the lambda can set it.
        boolean[] seen = {false};
        v.setOnTouchListener((view, e) -> {
            seen[0] = true;
            // Returning false leaves the view's own touch handling to go on as usual.
            return false;
        });
        float[] c = centre(v);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        // A cancel rather than an up ends the gesture without firing a click.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, c[0], c[1], 0));
        v.setOnTouchListener(null);
        // False means a sibling on top or an intercepting parent took the down first.
        return seen[0];
    }

    private static void checkControls(String screen, View root) {
        List<String> faults = new ArrayList<>();
        // The root gives the bounds that positions are checked against; the walk starts outside
        // any scrolling container.
        collect(root, root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void collect(View v, View root, boolean scrolled, List<String> faults) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control is anything with a click listener, plus any EditText or CompoundButton.
        if (v.hasOnClickListeners() || v instanceof EditText || v instanceof CompoundButton) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The checks run in order, so each control gets at most one fault.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight())) {
                faults.add(name(v) + " is off the screen");
            } else if (!scrolled && !reachable(v)) {
                faults.add(name(v) + " is covered");
            }
        }
        if (v instanceof ViewGroup) {
            // Once true, the flag stays true for the whole subtree. The regex matches full class
            // names, so any class whose name contains one of these words counts.
            boolean scrolls = scrolled || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v.getClass().getName().matches(".*(RecyclerView|NestedScrollView|ViewPager|Banner).*");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), root, scrolls, faults);
            }
        }
    }

    private static String name(View v) {
        // The id's resource entry name, or the simple class name when the view has no id.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    /**
     * Runs the main looper and the clock until nothing new happens for 3 s: a started activity comes to the
     * front, a finished one leaves it and the one below comes back.
     */
    private void settle() throws Exception {
        // Reset on every stack change, so settle returns only after 3 s with no change, and never
        // sooner.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Each round moves the looper's clock 100 ms, then sleeps 100 ms of real time so
            // answers from other threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // Intents are recorded on whichever context started them, so the front activity is
            // checked first and then the application.
            Intent next = shadowOf(front()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                // The screen below is paused and stopped, not destroyed, as when Android starts
                // another over it.
                stack.peekLast().pause().stop();
                stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                quietSince = System.currentTimeMillis();
            } else if (front().isFinishing() && stack.size() > 1) {
                stack.removeLast().pause().stop().destroy();
                // The uncovered screen comes back through restart, start and resume, as after
                // going back.
                stack.peekLast().restart().start().resume();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
