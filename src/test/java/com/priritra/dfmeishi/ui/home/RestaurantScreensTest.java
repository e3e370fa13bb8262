/*
 * Robolectric tests that open the restaurant dashboard, info, member list, consumption and coupon
 * screens through explicit intents and compare their texts with the figures held in the test
 * server's store. Each test first calls login with a user id or skips it. It then waits for a
 * known string before asserting on view texts and on the intent a tap starts. The main looper runs
 * in paused mode, so posted work runs only when it is idled, and the assertions follow the waits.
 * Several figures repeat across tests, such as the two consumptions today and the four members in
 * total.
 */
package com.priritra.dfmeishi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant pages, opened as Android opens them with the extras of their start(...) methods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RestaurantScreensTest extends NewScreenTestBase {

    /**
     * Builds an intent with no extras, aimed at the class in the Robolectric application; callers
     * add the "type" extra where a list needs it.
     */
    private static Intent screen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Taps the view; the screen it started is that class, and its type extra is returned. */
    private static String tapOpens(Activity a, int id, Class<?> screen) {
        a.findViewById(id).performClick();
        Intent intent = started(a);
        assertStarted(intent, screen);
        // The value is null when the started intent has no "type" extra, as with the consumption,
        // coupon and info screens, whose return values are ignored.
        return intent.getStringExtra("type");
    }

    @Test
    public void theDashboardShowsTheServersFiguresAndEachPanelOpensItsList() throws Exception {
        login(1002);
        // The membership expires one year from today, written as an ISO date string, so it is
        // still active when the dashboard loads; the second test leaves it out and gets toasts
        // instead.
        server.store().addMembership(1002, "vip", LocalDate.now().plusYears(1).toString());
        Activity a = open(screen(MyRestaurantActivity.class));
        waitFor(a, "小厨娘家常菜");
        // Each panel's texts are joined with "|" so one assertion covers five views: 4 members in
        // all, 2 high-value and 2 sleeping, the same counts the member list test finds for "all",
        // "high_value" and "sleep".
        assertEquals("4|本月+ 1 今日+1|2|储值¥0.00|2", text(a, R.id.tv_vip_all_num) + "|" + text(a, R.id.tv_yue_number)
                + "|" + text(a, R.id.tv_vip_top_num) + "|" + text(a, R.id.tv_top_Up_number) + "|" + text(a, R.id.tv_slumber_num));
        // Two consumptions today totalling ¥214.50 match the "今日共 2 笔消费" header the consumption
        // screen shows in the member list test.
        assertEquals("2|¥214.50|2笔 共 ¥214.50", text(a, R.id.tv_day_price) + "|" + text(a, R.id.tv_all_price)
                + "|" + text(a, R.id.tv_pen_number));
        assertEquals("家的味道，天天新鲜|75%|川湘菜|成都|人均¥58", text(a, R.id.tv_content_item) + "|" + text(a, R.id.tv_geo_percent)
                + "|" + text(a, R.id.tv_geo_cuisine) + "|" + text(a, R.id.tv_geo_city) + "|" + text(a, R.id.tv_geo_per_price));
        // Two different views open the all-members list; only the type extra tells the list which
        // kind to load.
        assertEquals("all", tapOpens(a, R.id.rl_vip_all, MemberListActivity.class));
        assertEquals("all", tapOpens(a, R.id.ly_all_vip, MemberListActivity.class));
        assertEquals("high_value", tapOpens(a, R.id.ly_up_vip, MemberListActivity.class));
        assertEquals("sleep", tapOpens(a, R.id.ly_seep_vip, MemberListActivity.class));
        // These screens carry no type extra, so the returned value is not checked.
        tapOpens(a, R.id.rl_day_price, ConsumeListActivity.class);
        tapOpens(a, R.id.ly_day_price, ConsumeListActivity.class);
        tapOpens(a, R.id.rl_coupon_record, CouponListActivity.class);
        tapOpens(a, R.id.rl_view_restaurant_info, RestaurantInfoActivity.class);
    }

    @Test
    public void withoutAMembershipThePanelsAskForOneAndOpenNothing() throws Exception {
        login(1002);
        Activity a = open(screen(MyRestaurantActivity.class));
        waitFor(a, "小厨娘家常菜");
        // With no membership row added, the high-value and coupon panels only show a toast.
        a.findViewById(R.id.ly_up_vip).performClick();
        assertEquals("开通VIP会员，查看高价值会员分析", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_coupon_record).performClick();
        assertEquals("开通VIP会员，查看优惠券发放记录", ShadowToast.getTextOfLatestToast());
        // Neither tap started a screen, because the next started activity is still null.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The un-VIP panel still opens the membership screen without a membership.
        tapOpens(a, R.id.ly_un_vip, OpenMembershipActivity.class);
    }

    @Test
    public void theInfoPageShowsWhatTheServerHoldsAndTheCompletenessCardFolds() throws Exception {
        login(1002);
        // This open returns the generic type, so its container fields can be read without a cast.
        RestaurantInfoActivity a = open(screen(RestaurantInfoActivity.class));
        waitFor(a, "小厨娘家常菜");
        // Basic info is checked by prefix and suffix only, so rows between the area and the
        // per-capita spend can change without failing.
        String basic = texts(a.basicInfoContainer);
        assertTrue(basic, basic.startsWith("店名|小厨娘家常菜|品类|川湘菜|经营规模|50-100平米|城市|成都|区域/商圈|武侯区|"));
        assertTrue(basic, basic.endsWith("人均消费|¥58|营业时间|10:30-21:30|"));
        assertEquals("✓|外卖配送|✓|预约订座|✓|免费WiFi|", texts(a.featuresContainer));
        assertEquals("3 项|家常菜|川菜|小炒|", text(a, R.id.tv_features_count) + "|" + texts(a.keywordsContainer));
        assertEquals("\"家的味道，天天新鲜\"|75%", text(a, R.id.tv_slogan_content) + "|" + text(a, R.id.tv_geo_fullness_percent));
        assertTrue(texts(a.geoItemsContainer).startsWith("✔|餐厅简介|(25%)|✔|SEO关键词|(15%)|⬜|封面图片|(15%)|"));
        // The expanded layout starts visible, so the first click folds it and the second opens it
        // again.
        a.geoCard.performClick();
        assertEquals(View.GONE, a.geoExpandedLayout.getVisibility());
        a.geoCard.performClick();
        assertEquals(View.VISIBLE, a.geoExpandedLayout.getVisibility());
    }

    @Test
    public void theMemberListOfEachKindAndTodaysConsumptionAndCoupons() throws Exception {
        login(1002);
        // Each row holds the type extra, the header text to wait for, and a fragment that the
        // joined list texts must contain.
        String[][] kinds = {{"all", "共4位会员", "李明|13900000011|"}, {"high_value", "共2位会员", "张华|"},
                {"sleep", "共2位会员", "王芳|"}};
        for (String[] kind : kinds) {
            MemberListActivity list = open(screen(MemberListActivity.class).putExtra("type", kind[0]));
            waitFor(list, kind[1]);
            assertTrue(texts(list.memberRecycler).contains(kind[2]));
        }
        ConsumeListActivity consume = open(screen(ConsumeListActivity.class));
        // The first row is checked for member name, phone, amount, today's date at 12:15:00 and
        // then 赵磊.
        waitFor(consume, "今日共 2 笔消费");
        assertTrue(texts(consume.recyclerView).startsWith("李明|13900000011|¥128.00|" + LocalDate.now() + " 12:15:00|赵磊|"));
        CouponListActivity coupons = open(screen(CouponListActivity.class));
        // Two coupons are issued today out of three records, so the seven-day-old record appears
        // under the history heading.
        waitFor(coupons, "今日共发放 2 张优惠券（共 3 张记录）");
        // a heading's row shows only its heading, an entry's row only its member (hidden views read "")
        assertEquals("今日发放|||||李明|13900000011|" + LocalDate.now() + " 11:20:00||王芳|13900000013|" + LocalDate.now()
                + " 15:02:00|历史记录|||||赵磊|13900000014|" + LocalDate.now().minusDays(7) + " 09:30:00|没有更多了|",
                texts(coupons.recyclerView));
    }

    @Test
    public void withoutASessionOrWithAnEndedOneTheScreensSendTheUserToTheLogin() throws Exception {
        // No login was made, so the wait polls until the expiry toast appears, and the login
        // screen must then have been started.
        Activity dashboard = open(screen(MyRestaurantActivity.class));
        waitUntil(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(started(dashboard), LoginActivity.class);
        // The name view stays empty because no restaurant data was bound.
        assertEquals("", text(dashboard, R.id.tv_restaurant_name));

        login(1002);
        // Ends the server session for the token saved on the device, so the screens below make
        // requests with a token that no longer has a session.
        server.store().endSession(SpUtils.getInstance().getString("token", ""));
        MemberListActivity list = open(screen(MemberListActivity.class).putExtra("type", "all"));
        // The member list shows zero members and still sends the user to login, while the coupon
        // list shows zeros without a login check.
        waitFor(list, "共0位会员");
        assertStarted(started(list), LoginActivity.class);
        CouponListActivity coupons = open(screen(CouponListActivity.class));
        waitFor(coupons, "今日共发放 0 张优惠券（共 0 张记录）");
    }
}
