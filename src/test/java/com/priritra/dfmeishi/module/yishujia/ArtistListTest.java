/*
 * Exercises YiShuJiaListActivity reached from the home tab's fourth category entry. Lists are read
 * through the adapter's data via names(), waiting for sizes that match the server's pages: 10 for
 * the first page, and 12 after a scroll to the bottom loads the second. The grade filter popup
 * gives 2 artists for grade 6, and a name search drops the grade and gives 10, then 11. Other
 * tests check a row's center button and the apply button when logged in, the login toast when
 * logged out, and that a search with no match empties the list. Every layout goes through
 * NewScreenTestBase.layOutWithAnswers at 480 pixels wide.
 */
package com.priritra.dfmeishi.module.yishujia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.apply.ApplyArtistActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The artists' column from the older home tab: pages, the grade filter, the name search and where a row and the apply button lead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArtistListTest extends ScreenTest {

    /** The home tab's "艺术家专栏" entry, tapped. */
    private YiShuJiaListActivity fromHomeTab() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        RecyclerView entries = host.findViewById(R.id.newhome_fenleirv);
        // The host must be laid out before the tap so the category grid's view holders exist;
        // position 3 is the artists' entry.
        layout(host);
        tap(entries, 3);
        return openStarted(YiShuJiaListActivity.class);
    }

    @Test
    public void artistsPageThenTheGradeAndTheNameFilterThem() throws Exception {
        YiShuJiaListActivity artists = fromHomeTab();
        // Ten artists is the first page the server returns.
        waitFor("first page", () -> names(artists).size() == 10);
        layout(artists);
        RecyclerView list = artists.findViewById(R.id.yishujialist_rv);
        // A layout pass above makes row 0's view holder available for reading its texts.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王师傅", text(first, R.id.yishijia_item_name));
        assertEquals("功勋烹饪艺术家", text(first, R.id.yishijia_item_yishujia));
        assertEquals("川菜烹饪大师", text(first, R.id.yishijia_item_information));

        // The list sits inside a NestedScrollView, so the next page is asked for by scrolling that
        // view to the bottom.
        scrollToBottom(artists);
        waitFor("second page", () -> names(artists).size() == 12);
        // Index 11 is the last of the 12 artists after the second page has been appended.
        assertEquals("陈小厨", names(artists).get(11).getUsername());

        // the filter's "最受瞩目青年烹饪艺术家": the artists of grade 6
        click(artists, R.id.shaixuan_tv);
        // mPopupWindow is private, so popup() reads it by reflection after the filter click has
        // shown it.
        RecyclerView grades = popup(artists).getContentView().findViewById(R.id.pop_rv);
        layout(grades);
        // Row 4 of the grade list is the grade whose title appears below; the server has two
        // artists of that grade.
        tap(grades, 4);
        waitFor("grade 6", () -> names(artists).size() == 2);
        assertEquals("周师傅", names(artists).get(0).getUsername());
        assertEquals("吴师傅", names(artists).get(1).getUsername());
        assertEquals("最受瞩目青年烹饪艺术家", ((TextView) artists.findViewById(R.id.yishujia_title)).getText().toString());

        // a search drops the grade; its next page keeps the word
        type(artists, R.id.search_et, "师傅");
        ((EditText) artists.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first name is checked as well as the count, so the search results are told apart
        // from an earlier 10-row page.
        waitFor("named 师傅", () -> names(artists).size() == 10 && "王师傅".equals(names(artists).get(0).getUsername()));
        scrollToBottom(artists);
        // Eleven, not 20, shows that the second search page keeps the word and brings one more
        // match.
        waitFor("next page", () -> names(artists).size() == 11);
        assertEquals("冯师傅", names(artists).get(10).getUsername());
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheList() throws Exception {
        YiShuJiaListActivity artists = fromHomeTab();
        waitFor("first page", () -> names(artists).size() == 10);
        type(artists, R.id.search_et, "无此人");
        ((EditText) artists.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty data list, not just an unchanged one, shows a search with no matches clears the
        // earlier rows.
        waitFor("no artists", () -> names(artists).isEmpty());
    }

    /** On a short screen, scrolled to the bottom. */
    private static void scrollToBottom(YiShuJiaListActivity artists) {
        // At 600 pixels the screen is shorter than its content, so there is room to scroll.
        layout(artists.getWindow().getDecorView(), 600);
        NestedScrollView scroll = artists.findViewById(R.id.yishujia_onsl);
        // The child's height minus the view's height is the largest offset; for example, 1400
        // minus 600 scrolls to 800.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    @Test
    public void loggedInARowOpensTheArtistsPageAndTheApplyButtonTheForm() throws Exception {
        loginOld(1002);
        YiShuJiaListActivity artists = fromHomeTab();
        waitFor("first page", () -> names(artists).size() == 10);
        layout(artists);
        RecyclerView list = artists.findViewById(R.id.yishujialist_rv);
        // The row's center image opens MineCenterActivity with the artist's user id, 1003 for the
        // first row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lookcenter_img).performClick();
        assertEquals("1003", started(MineCenterActivity.class).getStringExtra("user_id"));
        click(artists, R.id.shenqing_img);
        started(ApplyArtistActivity.class);
    }

    @Test
    public void loggedOutTheApplyButtonAsksForTheLogin() throws Exception {
        YiShuJiaListActivity artists = fromHomeTab();
        // No login was made, so the apply button stops at the login toast instead of opening the
        // form.
        click(artists, R.id.shenqing_img);
        assertEquals("请先登录", toast());
    }

    /**
     * The adapter's getData result is cast without a type check, hence the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    private static List<YiShuJiaListBean.DataBean> names(YiShuJiaListActivity artists) {
        RecyclerView list = artists.findViewById(R.id.yishujialist_rv);
        return ((YiShuJiaListAdapter) list.getAdapter()).getData();
    }

    private static PopupWindow popup(YiShuJiaListActivity artists) throws Exception {
        Field f = YiShuJiaListActivity.class.getDeclaredField("mPopupWindow");
        f.setAccessible(true);
        return (PopupWindow) f.get(artists);
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work posted by the click before the caller checks its effect.
        ShadowLooper.idleMainLooper();
    }

    private static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    private static void layout(View v) {
        // The default height of 1600 pixels holds a full first page of rows.
        layout(v, 1600);
    }

    private static void layout(View v, int height) {
        // Every layout here is 480 pixels wide; only the height changes.
        NewScreenTestBase.layOutWithAnswers(v, 480, height);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
