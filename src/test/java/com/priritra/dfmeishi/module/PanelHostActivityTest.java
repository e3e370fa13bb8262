/*
 * Robolectric tests, on a paused main looper, of the host activity. They cover its tab radio
 * buttons and the five-page ViewFlipper behind them, the EventBus codes it reacts to (3040, 3004,
 * 1090), its sliding menu, the release popup behind the publish button, and Back. Every event post
 * is followed by idling the main looper, or by waitUntil, before anything is checked. Checks read
 * the host's views directly or through the window's decor view when the view sits in the menu.
 */
package com.priritra.dfmeishi.module;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.module.bookfragment.NewBookFragement;
import com.priritra.dfmeishi.module.home.ApplyTeacherActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.newhome.NewHomeFragement;
import com.priritra.dfmeishi.module.newmine.NewMineFragment;
import com.priritra.dfmeishi.module.newshopping.NewShoppingMall;
import com.priritra.dfmeishi.module.publish.CaipuStepOneActivity;
import com.priritra.dfmeishi.module.social.SocialFragement;
import com.priritra.dfmeishi.utils.eventbus.JPushEvent;
import com.priritra.dfmeishi.widiget.slidemenu.SlidingMenu;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old main host: its five tabs, the sliding menu, the release popup and Back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PanelHostActivityTest extends HostTestBase {

    /**
     * The displayed child index of this flipper follows the checked radio button, from 0 for home
     * to 4 for mine.
     */
    private ViewFlipper pages() {
        return host.findViewById(R.id.cll_mod_main_pages);
    }

    @Test
    public void opensOnTheHomeTabWithItsFiveTabs() {
        startHost();
        // At start, home is the checked button and page 0 is shown.
        assertTrue(((RadioButton) host.findViewById(R.id.cll_mod_main_tab_home)).isChecked());
        assertEquals(0, pages().getDisplayedChild());
        assertTrue(tab(R.id.tab_home) instanceof NewHomeFragement);
        assertTrue(tab(R.id.tab_book) instanceof NewBookFragement);
        assertTrue(tab(R.id.tab_shopping) instanceof NewShoppingMall);
        // The shopping-cart tab id holds a SocialFragement, so the assertion goes by the class it
        // actually holds.
        assertTrue(tab(R.id.tab_shoppingcart) instanceof SocialFragement);
        assertTrue(tab(R.id.tab_mine) instanceof NewMineFragment);
    }

    @Test
    public void tabButtonsSwitchThePagesAndEvent3040ShowsMine() {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_book)).setChecked(true);
        // Checking each button in turn moves the flipper to pages 1, 2, 3 and 4.
        assertEquals(1, pages().getDisplayedChild());
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shopping)).setChecked(true);
        assertEquals(2, pages().getDisplayedChild());
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shoppingcart)).setChecked(true);
        assertEquals(3, pages().getDisplayedChild());
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        assertEquals(4, pages().getDisplayedChild());
        // Showing mine also leaves a sticky JPushEvent on the default bus with this message text.
        assertEquals("shauxin", EventBus.getDefault().getStickyEvent(JPushEvent.class).getMsg());

        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_home)).setChecked(true);
        // Home is checked again first, so moving the flipper back to index 4 can only come from
        // event 3040.
        EventBus.getDefault().post(new MessageEvent(3040));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pages().getDisplayedChild());
    }

    @Test
    public void theDefaultBusTakesTheAppsIndexAndDeliversToTheHost() {
        // The default bus must already carry exactly one subscriber index before the host starts.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));
        startHost();
        // The host registers itself on the default bus while it starts.
        assertTrue(EventBus.getDefault().isRegistered(host));
        EventBus.getDefault().post(new MessageEvent(3040));
        shadowOf(Looper.getMainLooper()).idle();
        // Delivery is checked by its effect: the mine button becomes checked.
        assertTrue(((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).isChecked());
    }

    @Test
    public void event3004OpensTheSlidingMenuAndItsLoginButton() throws Exception {
        startHost();
        // The SlidingMenu is found by its type under the decor view.
        SlidingMenu menu = find(host.getWindow().getDecorView(), SlidingMenu.class);
        assertFalse(menu.isMenuShowing());
        // the home page's menu button posts 3004 (HomePresenterImpl.showSlidingMenu)
        EventBus.getDefault().post(new MessageEvent(3004));
        // Idles for up to one second of looper time so that delayed work can run before
        // isMenuShowing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isMenuShowing());

        // settings posts 1090 after logging out: the menu offers the login button
        EventBus.getDefault().post(new MessageEvent(1090));
        shadowOf(Looper.getMainLooper()).idle();
        // After 1090, the menu shows the login button and hides the user block.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_userinfo).getVisibility());
        tap(menu.findViewById(R.id.btn_login));
        assertStarted(started(), LoginActivity.class);
    }

    @Test
    public void loggedInMenuLoadsTheUserFromTheServerWhenNothingIsCached() throws Exception {
        login(1001);
        startHost();
        // With user 1001 logged in and nothing cached, 1090 makes the menu fetch the user, and the
        // name is awaited until it equals the phone number.
        EventBus.getDefault().post(new MessageEvent(1090));
        final TextView name = host.getWindow().getDecorView().findViewById(R.id.tv_name);
        waitUntil(() -> "13800000001".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, host.getWindow().getDecorView().findViewById(R.id.layout_userinfo).getVisibility());
    }

    @Test
    public void releasePopupNeedsLoginAndOpensTheRecipeEditor() {
        startHost();
        View publish = host.findViewById(R.id.cll_mod_main_tab_publish);
        // When logged out, the publish button only shows a toast and never builds the popup, so
        // popupWindow stays null.
        tap(publish);
        assertEquals("请先登录！", lastToast());
        assertTrue(host.popupWindow == null);

        login(1002);
        // After login, the same button shows the popup. Choosing the recipe item starts
        // CaipuStepOneActivity and dismisses the popup.
        tap(publish);
        assertTrue(host.popupWindow.isShowing());
        tap(host.popupWindow.getContentView().findViewById(R.id.release_Menu));
        assertStarted(started(), CaipuStepOneActivity.class);
        assertFalse(host.popupWindow.isShowing());

        // voice release: a user who isn't a tutor (userType 4) is sent to the tutor application
        tap(publish);
        tap(host.popupWindow.getContentView().findViewById(R.id.release_YuYin));
        assertStarted(started(), ApplyTeacherActivity.class);
    }

    @Test
    public void firstBackOnlyWarnsAndKeepsTheScreen() {
        startHost();
        // A true return means the host consumed this first Back. It shows the press-again toast
        // and keeps running.
        assertTrue(host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(host.isFinishing());
    }
}
