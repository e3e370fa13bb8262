/*
 * Robolectric tests, run on a paused main looper, that start the host activity, switch it to the
 * mine tab and check that tab against rows in the test server's store. Each test either stays
 * logged out, calls login with a seeded user id, or writes a session into preferences, and always
 * does so before openMine. Answers from the server reach the tab asynchronously, so checks that
 * depend on them wait through waitUntil, which polls the shown text. The helpers mine and text
 * fetch the tab's view again on every call instead of keeping a reference.
 */
package com.priritra.dfmeishi.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.MessageListActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.order.MyOrderActivity;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPClassListActivity;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The mine tab (NewMineFragment): logged out it asks for a login, logged in it shows the user's data. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTabTest extends HostTestBase {

    /**
     * Reads the mine tab fragment's root view fresh each time, so assertions made after a reload
     * see the views that are current then.
     */
    private View mine() {
        return tab(R.id.tab_mine).getView();
    }

    /**
     * Gives the text of a mine-tab view by id; the view must be a TextView or the cast throws.
     */
    private String text(int id) {
        return ((TextView) mine().findViewById(id)).getText().toString();
    }

    /**
     * Checking the mine radio button is what flips the host to the mine page, so the tab must not
     * be read before this call. Any login state has to be in place before the call, as every test
     * here arranges it.
     */
    private void openMine() {
        startHost();
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
    }

    @Test
    public void loggedOutEveryEntryAsksForALogin() {
        openMine();
        // When logged out, the login banner weidenglu_tl is visible and the assets row mine_zichan
        // is gone.
        assertEquals(View.VISIBLE, mine().findViewById(R.id.weidenglu_tl).getVisibility());
        assertEquals(View.GONE, mine().findViewById(R.id.mine_zichan).getVisibility());
        // The pending-payment entry and the recipe counter give two different prompt texts, one
        // ending in a full-width exclamation mark and one without, so each is matched exactly.
        tap(mine().findViewById(R.id.mine_daifukuaun));
        assertEquals("请先登录！", lastToast());
        tap(mine().findViewById(R.id.mine_menu_tv));
        assertEquals("请先登录", lastToast());
        // Both the login text and the banner start LoginActivity. started() is read after each
        // tap, so the second check is against a new launch.
        tap(mine().findViewById(R.id.login_tv));
        assertStarted(started(), LoginActivity.class);
        tap(mine().findViewById(R.id.weidenglu_tl));
        assertStarted(started(), LoginActivity.class);
    }

    @Test
    public void loggedInShowsTheUsersDataAndOpensEachEntry() throws Exception {
        login(1003);
        openMine();
        // The user name becomes the phone number only once the server's answer has been bound.
        waitUntil(() -> "13800000003".equals(text(R.id.user_name)));
        // The expected counters come from the store rather than fixed numbers. For example, 2
        // cookbook rows for user 1003 give the text "2", a newline and the label.
        assertEquals(server.store().where("cookbooks", "user_id", "1003").size() + "\n菜谱", text(R.id.mine_menu_tv));
        assertEquals(server.store().where("cases", "user_id", "1003").size() + "\n案例", text(R.id.mine_anli_tv));
        assertEquals(View.VISIBLE, mine().findViewById(R.id.mine_zichan).getVisibility());

        tap(mine().findViewById(R.id.mine_daifukuaun));
        Intent orders = started();
        assertStarted(orders, MyOrderActivity.class);
        // A default of 0 tells a missing extra apart from the page value 1 that is expected.
        assertEquals(1, orders.getIntExtra("page", 0));
        tap(mine().findViewById(R.id.mine_hongdou_tv));
        Intent recharge = started();
        assertStarted(recharge, RechargeActivity.class);
        // The balance is handed on as the string "0.00", the zero balance that every seeded user
        // has.
        assertEquals("0.00", recharge.getStringExtra("money"));
        tap(mine().findViewById(R.id.mine_xinxi));
        Intent center = started();
        assertStarted(center, MineCenterActivity.class);
        assertEquals("1003", center.getStringExtra("user_id"));
        // The first row of the message list opens MessageListActivity with type 2. The default of
        // -1 would expose a missing extra.
        tapRow((RecyclerView) mine().findViewById(R.id.xiaoxi_rv), 0);
        Intent messages = started();
        assertStarted(messages, MessageListActivity.class);
        assertEquals(2, messages.getIntExtra("type", -1));
    }

    @Test
    public void noSeededUserIsAMemberOrHasABalance() throws Exception {
        // Users 1001 to 1003 run inside one test, and the host is taken down at the end of each
        // pass so that the next login meets a newly started host.
        for (int user = 1001; user <= 1003; user++) {
            login(user);
            openMine();
            // The phone number follows the user id. User 1002 gives "1380000000" + (1002 − 1000) =
            // 13800000002.
            final String phone = "1380000000" + (user - 1000);
            waitUntil(() -> phone.equals(text(R.id.user_name)));
            assertEquals("0.00\n红豆", text(R.id.mine_hongdou_tv));
            assertEquals("暂未开通", ((Button) mine().findViewById(R.id.mine_vip_btn)).getText().toString());
            // Clears the toasts of the previous pass so that lastToast reports this tap's toast.
            ShadowToast.reset();
            tap(mine().findViewById(R.id.mine_vip_btn));
            assertEquals("您还不是东方美食VIP会员", lastToast());
            // the home tab's answer comes on its own client; it must be in before the host goes
            waitUntil(() -> OkHttp3Utils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Runs the main-looper work those answers queued before the activity is destroyed.
            ShadowLooper.idleMainLooper();
            controller.pause().stop().destroy();
            // Clearing controller leaves no running host between passes.
            controller = null;
        }
    }

    @Test
    public void aMemberOpensTheVipArea() throws Exception {
        // User 1002 gets a VIP membership that ends one month from today, so it is current when
        // the tab checks it.
        server.store().addMembership(1002, "vip", LocalDate.now().plusMonths(1).toString());
        login(1002);
        openMine();
        // The VIP button's text changes only after the membership answer arrives, so the wait is
        // on that text.
        waitUntil(() -> "VIP专区".equals(((Button) mine().findViewById(R.id.mine_vip_btn)).getText().toString()));
        tap(mine().findViewById(R.id.mine_vip_btn));
        Intent vip = started();
        assertStarted(vip, VIPClassListActivity.class);
        assertEquals("2", vip.getStringExtra("typeMember"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheUserOut() throws Exception {
        // Writes a token the server rejects straight into preferences, together with user id 1001,
        // without going through login.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        SPUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "1001");
        openMine();
        // Waits for the banner and the expiry toast together, because both follow the server's
        // rejection asynchronously.
        waitUntil(() -> mine().findViewById(R.id.weidenglu_tl).getVisibility() == View.VISIBLE
                && "身份信息过期，请重新登录！".equals(lastToast()));
        // The rejection must also clear the stored session, not only change the screen.
        assertFalse(SPUtil.isUerLogin(RuntimeEnvironment.getApplication()));
    }
}
