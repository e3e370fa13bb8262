/*
 * Checks the course screens reached from the book tab's second page (managementPage). These are
 * CurriculumHomeActivity's lists and its category bar, ZiLiaoListActivity for one category, the
 * KeChengFenLeiActivity pager, and a course's pay dialog. Counts and texts are always read after a
 * 1080x4000 layout so the RecyclerViews bind their rows. tapRow lays out, drains the looper,
 * clicks the row and drains again so the started activity can be read. Row texts are compared by
 * prefix because the lists hold more rows than the tests name.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.module.zhauntifenlei.KeChengFenLeiActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.ZiLiaoListActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course home, the category tabs and a category's material list, as the book tab opens them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseScreensTest extends ScreenTest {

    @Test
    public void courseHomeShowsTheSectionsAndOpensACourseOrACategory() throws Exception {
        // the book tab's management page: "more" of the newest courses
        click(managementPage(), R.id.magazinement_newmore);
        // The management page's "more" of the newest courses starts CurriculumHomeActivity, which
        // is then opened for real.
        final CurriculumHomeActivity home = openStarted(CurriculumHomeActivity.class);
        // Only the newest list is waited on; the category bar is then expected to hold 15 entries.
        waitFor("sections", () -> count(home, R.id.curriculum_newrv) == 6);
        assertEquals(15, count(home, R.id.curriculum_bar_rv));
        // Row texts are joined by "|", so an empty text inside a row shows as two bars side by
        // side.
        assertStarts("餐饮行业数据汇编||消防安全检查||", texts(home.findViewById(R.id.curriculum_newrv)));
        assertStarts("连锁加盟指南|编辑推荐|￥0.00|餐饮财务入门|", texts(home.findViewById(R.id.jingpintuijian_newrv)));
        assertStarts("连锁加盟指南||消防安全检查||新店选址要点||", texts(home.findViewById(R.id.mianfeizhuanqu_newrv)));

        // Position 1 of the newest list is course 592.
        tapRow(home, R.id.curriculum_newrv, 1);
        Intent course = started(KeChengDetailActivity.class);
        assertEquals("592", course.getStringExtra("id"));

        // The first entry of the category bar opens the material list for category id "2".
        tapRow(home, R.id.curriculum_bar_rv, 0);
        ZiLiaoListActivity materials = openStarted(ZiLiaoListActivity.class);
        assertEquals("2", materials.getIntent().getStringExtra("id"));
        waitFor("materials", () -> count(materials, R.id.ziliaolist_rv) == 2);
        // Once materials have loaded, the flipper shows its third child.
        assertEquals(2, ((ViewFlipper) materials.findViewById(R.id.kehceng_vp)).getDisplayedChild());
        assertStarts("宴会预订流程|前厅管理|￥25.00|前厅接待礼仪|", texts(materials.findViewById(R.id.ziliaolist_rv)));
        // The second material row opens course 581.
        tapRow(materials, R.id.ziliaolist_rv, 1);
        assertEquals("581", started(KeChengDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void categoryTabsListEachCategorysCourses() throws Exception {
        // the management page's "more" of the kitchen shelf: the second tab
        click(managementPage(), R.id.magazinement_chufangmore);
        // Entering through the kitchen shelf's "more" opens the tab pager already on page 1.
        KeChengFenLeiActivity tabs = openStarted(KeChengFenLeiActivity.class);
        final ViewPager pager = tabs.findViewById(R.id.kecheng_cvp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("厨房管理", pager.getAdapter().getPageTitle(1));
        // page() gives null until that fragment's view exists and count() treats that as 0, so the
        // wait works before the page is created.
        waitFor("kitchen courses", () -> count(page(pager, 1)) == 2);
        assertStarts("厨房成本控制|厨房管理|￥30.00|后厨标准化手册|", texts(page(pager, 1)));
        // The first kitchen course is 542, the same course the pay test opens.
        tapRow(page(pager, 1), 0);
        assertEquals("542", started(KeChengDetailActivity.class).getStringExtra("id"));

        // each tab asks for its own category: the twelfth is pay and performance
        pager.setCurrentItem(11);
        // Idling after setCurrentItem lets the pager create page 11, whose own request fetches
        // only its category.
        ShadowLooper.idleMainLooper();
        assertEquals("薪酬绩效", pager.getAdapter().getPageTitle(11));
        waitFor("pay courses", () -> count(page(pager, 11)) == 1);
        assertStarts("绩效考核方案|薪酬绩效|", texts(page(pager, 11)));
    }

    @Test
    public void theReopenedPayDialogPaysThroughAlipayAsItShows() throws Exception {
        // User 1002 is logged in so the purchase can reach the payment step.
        loginOld(1002);
        KeChengDetailActivity course = open(KeChengDetailActivity.class,
                new Intent(app(), KeChengDetailActivity.class).putExtra("id", "542"));
        waitFor("course", () -> "厨房成本控制".equals(NewScreenTestBase.text(course, R.id.kecheng_name)));
        // The dialog is opened, switched to the WeChat option, closed, then reopened and
        // confirmed; the stored pay_type "1" is the Alipay the reopened dialog shows, not the
        // earlier WeChat choice.
        click(course, R.id.kecheng_bottom_danben_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity_recharge_weixin_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chongzhi_dialog_finish).performClick();
        click(course, R.id.kecheng_bottom_danben_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt).performClick();
        // The payment is written by the server, so the test waits for the row before reading it.
        waitFor("payment", () -> store.find("payments", "user_id", "1002") != null);
        assertEquals("1", Store.text(store.find("payments", "user_id", "1002"), "pay_type"));
    }

    private PanelHostActivity managementPage() {
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_book)).setChecked(true);
        ShadowLooper.idleMainLooper();
        ((ViewPager) host.findViewById(R.id.book_cvp)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static void assertStarts(String prefix, String actual) {
        assertTrue(actual, actual.startsWith(prefix));
    }

    private static RecyclerView page(ViewPager pager, int index) {
        // The adapter's fragment at that index is asked for its view, which is null until the
        // pager has created the page.
        View view = ((FmPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.kecheng_list);
    }

    private static int count(Activity a, int id) {
        return count((RecyclerView) a.findViewById(id));
    }

    /** The rows of the list after a layout pass (0 before it exists). */
    private static int count(RecyclerView list) {
        // A missing list or adapter counts as 0, so waitFor can poll before the screen has built
        // its list.
        if (list == null || list.getAdapter() == null) {
            return 0;
        }
        // The layout pass binds rows before the count is read.
        layout(list);
        return list.getAdapter().getItemCount();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static void tapRow(Activity a, int id, int position) {
        tapRow((RecyclerView) a.findViewById(id), position);
    }

    private static void tapRow(RecyclerView list, int position) {
        // Layout first so the view holder at that position exists; the idle after the click lets
        // the started activity be recorded.
        layout(list);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts the list shows after a layout pass, joined by "|". */
    private static String texts(View v) {
        // NewScreenTestBase.texts reads only bound rows, so the layout comes first.
        layout(v);
        return NewScreenTestBase.texts(v);
    }
}
