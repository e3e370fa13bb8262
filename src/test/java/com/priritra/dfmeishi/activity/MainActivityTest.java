/*
 * Tests the newer main screen: tab switching, the version check and its update dialog, the WeChat
 * customer-service data, exit on a double Back, the nav_target extra and routing of push payloads.
 * Each test builds MainActivity through a Robolectric controller kept in fields, which close
 * destroys after the test; one test also calls close midway and starts a second activity. Tab
 * fragments are found by their fragment manager tags. Server answers are awaited with the base
 * class's waitUntil, and start requests are read with started.
 */
package com.priritra.dfmeishi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AppVersionBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.EBookFragment;
import com.priritra.dfmeishi.ui.fragment.ShoppingMallFragment;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.HomeFragment;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.MineFragment;
import com.priritra.dfmeishi.ui.moments.WechatMomentsFragment;
import com.priritra.dfmeishi.utils.DataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The newer main screen: tabs, version check, WeChat data, double Back, nav_target and push intents. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest extends NewScreenTestBase {

    /**
     * The current activity's controller; start replaces it and close destroys it, so a test that
     * starts twice must call close in between.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void close() {
        // Null when a test never started the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup drives the activity through create, start and resume. A null intent is passed straight
     * to buildActivity.
     */
    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        return main;
    }

    private Fragment tab(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Idling the main looper lets the tab's fragment transaction and view updates run before the
     * assertions.
     */
    private void click(android.view.View tab) {
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The label colour that marks the selected tab.
     */
    private int red() {
        return main.getResources().getColor(R.color.color_E92354);
    }

    @Test
    public void opensOnTheHomeTabAndSwitchesTabs() throws Exception {
        start(null);
        // Waits for the home tab's content to arrive from the server.
        waitUntil(() -> texts(tab("home").getView()).contains("精选推荐|"));
        assertTrue(tab("home") instanceof HomeFragment);
        assertTrue(tab("home").isVisible());
        assertEquals(red(), main.homeLabel.getCurrentTextColor());

        click(main.eBookTab);
        assertTrue(tab("e-book") instanceof EBookFragment);
        assertTrue(tab("home").isHidden());
        waitUntil(() -> texts(tab("e-book").getView()).contains("烹饪艺术家2024年鉴|"));
        // The e-book list shows the 2024 yearbook and no entry mentioning 2019.
        assertFalse(texts(tab("e-book").getView()).contains("2019"));
        assertEquals(red(), main.eBookLabel.getCurrentTextColor());

        click(main.wechatMomentsTab);
        // The moments tab's fragment sits under the tag "shoppingMall", while the mall tab's
        // fragment uses "IFragment".
        assertTrue(tab("shoppingMall") instanceof WechatMomentsFragment);
        waitUntil(() -> texts(tab("shoppingMall").getView()).contains("菜单定价思路|"));

        click(main.mineTab);
        assertTrue(tab("mine") instanceof MineFragment);
        // With no login, the mine tab shows its login/register entry.
        assertTrue(texts(tab("mine").getView()).contains("登录 / 注册|"));

        click(main.shoppingMallTab);
        assertTrue(tab("IFragment") instanceof ShoppingMallFragment);
        assertTrue(tab("mine").isHidden());

        // Going back to home must show the same HomeFragment instance rather than a new one.
        Fragment home = main.homeFragment;
        click(main.homeTab);
        assertSame(home, tab("home"));
        assertTrue(home.isVisible());
        assertTrue(tab("IFragment").isHidden());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // The store is edited under its lock, as the server reads it from another thread. The row
        // labelled "2" now reports version 2, which is larger than the installed build.
        synchronized (server.store()) {
            server.store().find("versions", "label", "2").addProperty("version", "2");
        }
        start(null);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查更新", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be dismissed with Back.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = started(main);
        // The positive button sends the user to the market page for the app's package.
        assertEquals("market://details?id=com.priritra.dfmeishi", market.getDataString());
    }

    @Test
    public void theSameOrAnOlderVersionShowsNoDialog() throws Exception {
        start(null);
        // the WeChat data comes with the version check; once it is kept both have been answered
        waitUntil(() -> String.valueOf(new DataStore(main).getWxData()).contains("kefu_url"));
        // Gives a late answer about 300 ms of idle rounds to show a dialog before concluding none
        // appears.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the rule itself: only a larger build number than the installed one (1) counts
        for (String version : new String[]{"0", "1", "1.1", null}) {
            // Calls the handler directly. "0" and "1" are not above the installed 1, "1.1" is not
            // counted as larger, and null has no build at all, so none of them may show the
            // dialog; "2" then must.
            main.onVersionLoaded(version(version));
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onVersionLoaded(version("2"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Builds the bean with Gson from {"data":{"version":v}}. A null v is stored as a JSON null.
     */
    private static AppVersionBean version(String version) {
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return new Gson().fromJson(answer, AppVersionBean.class);
    }

    @Test
    public void keepsTheWeChatDataOrShowsTheServersRefusal() throws Exception {
        start(null);
        // The first start keeps the customer-service data fetched from the server.
        waitUntil(() -> String.valueOf(new DataStore(main).getWxData()).contains("kfc0123456789abcdef"));
        close();
        synchronized (server.store()) {
            // Setting the kefu row's status to "0" makes the server refuse, and the second start
            // must show the "none available" toast.
            server.store().find("kefu", "status", "1").addProperty("status", "0");
        }
        start(null);
        waitUntil(() -> "暂无客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Thrown from checkExit, so a call to System.exit aborts with this exception and carries its
     * status out to the test.
     */
    static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsExits() {
        start(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // a second press after the window toasts again
        main.lastBackPressTime = System.currentTimeMillis() - 2500;
        // Clears earlier toasts so the check below sees only the toast from this press.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, which also lets the finally block restore the
        // previous manager; only exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            // The third press comes right after the second, inside the two-second window, so the
            // screen must exit with status 0.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (ExitCalled e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(before);
        }
        // The screen is finishing as well as calling exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void navTargetInspirationOpensTheMallTab() {
        // With nav_target "inspiration" the mall tab is selected straight away.
        start(new Intent().putExtra("nav_target", "inspiration"));
        assertTrue(tab("IFragment") instanceof ShoppingMallFragment);
        assertTrue(tab("IFragment").isVisible());
        assertTrue(tab("home").isHidden());
        assertEquals(red(), main.shoppingMallLabel.getCurrentTextColor());
    }

    @Test
    public void anotherNavTargetStaysHomeUntilANewIntentAsksForInspiration() {
        start(new Intent().putExtra("nav_target", "mine"));
        // Any other target leaves home selected, and the mall fragment is never created.
        assertNull(tab("IFragment"));
        // newIntent runs onNewIntent, which must switch to the mall tab when the new intent asks
        // for it.
        controller.newIntent(new Intent().putExtra("nav_target", "inspiration"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab("IFragment").isVisible());
    }

    private static Intent push(String type, String id) {
        // The payload is the JSON string JPush carries in EXTRA_EXTRA, with "type" and "id"
        // fields.
        return new Intent().putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}");
    }

    @Test
    public void aPushIntentOpensItsTarget() {
        start(push("2", "501"));
        Intent next = started(main);
        assertStarted(next, CaseDetailsActivity.class);
        assertEquals("501", next.getStringExtra("id"));
        // The flags must be exactly NEW_TASK plus CLEAR_TOP, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void pushTypesRouteByTheirRules() {
        // Type 8 needs a login, so with nobody logged in it starts the login screen.
        start(push("8", ""));
        assertStarted(started(main), LoginActivity.class);

        // Once logged in, the same type 8 opens membership with NEW_TASK only.
        login(1001);
        main.handlePushIntent(push("8", ""));
        Intent vip = started(main);
        assertStarted(vip, OpenMembershipActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, vip.getFlags());

        main.handlePushIntent(push("10", "77"));
        Intent catalogue = started(main);
        assertStarted(catalogue, BookCatalogueActivity.class);
        assertEquals(4, catalogue.getIntExtra("type", -1));
        assertEquals("爆款电子书", catalogue.getStringExtra("title"));

        // Types 16 and 99 and an intent with no payload must start nothing.
        main.handlePushIntent(push("16", "1"));
        main.handlePushIntent(push("99", "1"));
        main.handlePushIntent(new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
