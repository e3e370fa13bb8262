/*
 * Drives the famous-people list and detail screens under Robolectric with a paused looper, against
 * the data in the base class's store. fromSlidingMenu reaches the list the way a user does: it
 * clicks the host's tv_fame entry and reopens the intent that click started, so every test begins
 * on the list activity with the host's extras. The helpers find the two FamousFragment pages,
 * count rows without the loading footer, and fake an end-of-list scroll through the list's private
 * scroll listener to load the next page. The tests cover paging, name search, switching kind,
 * liking and unliking on the detail as kept in the likes table, and the login prompt when signed
 * out.
 */
package com.priritra.dfmeishi.extra;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.home.EntrepreneurApplyActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older famous people: the list from the sliding menu (kinds, name search, pages) and one's detail with its like. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FamousScreensTest extends ScreenTest {

    private FamousListActivity fromSlidingMenu() throws Exception {
        click(open(PanelHostActivity.class), R.id.tv_fame);
        Intent intent = started(FamousListActivity.class);
        // The default of -1 makes a missing "from" extra fail here instead of passing as 0.
        assertEquals(0, intent.getIntExtra("from", -1));
        // Opening the captured intent, not a fresh one, keeps whatever extras the host put on it.
        return open(FamousListActivity.class, intent);
    }

    @Test
    public void artistsPageByTenThenTheKindAndTheNameFilterTheList() throws Exception {
        FamousListActivity famous = fromSlidingMenu();
        ListView artists = list(famous, 0);
        // waitFor polls until the loaded page is shown; rows excludes the footer, so 10 means a
        // full first page of ten people.
        waitFor("first page", () -> rows(artists) == 10);
        assertEquals("功勋烹饪艺术家|王师傅|川菜烹饪大师|", texts(artists, 0));
        assertEquals("最受瞩目烹饪艺术家|陈师傅|粤菜点心名厨|", texts(artists, 2));
        assertEquals("申请加入烹饪艺术家", text(famous, R.id.tv_sq));

        // The fake scroll reports the last rows as visible and then goes idle, which is what makes
        // the list ask for the next page.
        scrollToEnd(artists);
        // 12 rows means the second page added two people to the ten already shown, and index 11 is
        // the last of them.
        waitFor("second page", () -> rows(artists) == 12);
        assertEquals("陈小厨", name(artists, 11));

        // Typing alone does not search; the IME search action on the next line sends the word, and
        // the list is replaced by the two matches.
        type(famous, R.id.et_word, "陈");
        ((EditText) famous.findViewById(R.id.et_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("artists named 陈", () -> rows(artists) == 2);
        assertEquals("陈师傅", name(artists, 0));
        assertEquals("陈小厨", name(artists, 1));

        type(famous, R.id.et_word, "");
        click(famous, R.id.btn_enterprier);
        // Page 1 is the second FamousFragment, which the btn_enterprier click brings up.
        ListView managers = list(famous, 1);
        waitFor("entrepreneurs", () -> rows(managers) == 3);
        assertEquals("孙经理", name(managers, 0));
        assertEquals("申请加入餐饮企业家", text(famous, R.id.tv_sq));
        click(famous, R.id.tv_sq);
        // The apply button on the entrepreneur page opens EntrepreneurApplyActivity with from=2;
        // the default of 0 makes a missing extra fail.
        assertEquals(2, started(EntrepreneurApplyActivity.class).getIntExtra("from", 0));
    }

    @Test
    public void aDetailShowsItsLikesAndKeepsTheLikeOnTheServer() throws Exception {
        loginOld(1002);
        FamousListActivity famous = fromSlidingMenu();
        ListView artists = list(famous, 0);
        waitFor("first page", () -> rows(artists) == 10);
        // With ten people loaded, position 10 is the footer; clicking it starts nothing, so the
        // intent read below can only come from the click on row 2.
        artists.performItemClick(null, 10, 0); // the loading footer opens nothing
        artists.performItemClick(null, 2, 0);
        Intent intent = started(FamousDetailActivity.class);
        // Row 2 is the person with id 702, whose like count the detail shows as 56.
        assertEquals("702", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("tag"));

        FamousDetailActivity detail = open(FamousDetailActivity.class, intent);
        // The count comes from the server's answer, so the test polls until it shows 56, not the
        // layout's initial text.
        waitFor("detail", () -> "56".equals(text(detail, R.id.tv_count)));
        assertEquals("陈师傅", text(detail, R.id.tv_anli_name));
        click(detail, R.id.rl_bom);
        waitFor("liked", () -> "57".equals(text(detail, R.id.tv_count)));
        assertEquals("点赞成功", toast());
        // The like is kept as a likes row for item 702 with the logged-in user's id.
        assertEquals("1002", Store.text(store.find("likes", "item_id", "702"), "user_id"));

        // opened again it shows the like kept; liking again takes it back
        FamousDetailActivity again = open(FamousDetailActivity.class, intent);
        waitFor("detail", () -> "57".equals(text(again, R.id.tv_count)));
        click(again, R.id.rl_bom);
        waitFor("taken back", () -> "56".equals(text(again, R.id.tv_count)));
        assertEquals("取消点赞成功", toast());
        assertNull(store.find("likes", "item_id", "702"));
    }

    @Test
    public void loggedOutTheLikeAsksForTheLogin() throws Exception {
        // Opens the detail with the same extras the list would put on it, but with no login.
        FamousDetailActivity detail = open(FamousDetailActivity.class,
                new Intent(app(), FamousDetailActivity.class).putExtra("id", "701").putExtra("tag", "1"));
        waitFor("detail", () -> "88".equals(text(detail, R.id.tv_count)));
        click(detail, R.id.rl_bom);
        // started asserts the login screen was launched; the line below checks that no like was
        // recorded.
        started(LoginActivity.class);
        assertNull(store.find("likes", "item_id", "701"));
    }

    /** The list of the kind's page (0 artists, 1 entrepreneurs). */
    private static ListView list(FamousListActivity famous, int page) {
        // Collects the FamousFragment instances in the order the fragment manager lists them,
        // skipping other fragments, so the index picks the page.
        java.util.List<FamousFragment> pages = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : famous.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamousFragment) {
                pages.add((FamousFragment) f);
            }
        }
        // getView is null until the fragment's view exists, so this is only called after the list
        // activity has been opened.
        return pages.get(page).getView().findViewById(R.id.lv_famous);
    }

    /** The people the list holds (the loading footer left out). */
    private static int rows(ListView list) {
        // A null adapter before the first answer counts as 0 people; otherwise the footer is
        // subtracted, so 11 adapter items give 10 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
    }

    private static String name(ListView list, int position) {
        // Each adapter item is a Famous.DataBean, and the name checked is its username.
        return ((Famous.DataBean) list.getItemAtPosition(position)).getUsername();
    }

    /** The texts the row shows. */
    private static String texts(ListView list, int position) {
        // Builds a fresh row with no convertView, so the text does not depend on which rows are on
        // screen; the result joins grade, name and summary, each followed by '|'.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.tv_grade, R.id.tv_name, R.id.tv_summery}) {
            out.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    /** What scrolling to the end does: the list reports its last rows on screen, then the scroll's end. */
    private static void scrollToEnd(ListView list) throws Exception {
        // Reads AbsListView's private mOnScrollListener by reflection, so the screen's own
        // listener gets the calls a real scroll would make.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) f.get(list);
        int total = list.getAdapter().getCount();
        // First visible item total-5 with five visible reaches the last item; with 11 items the
        // visible range is 6 to 10.
        listener.onScroll(list, total - 5, 5, total);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Under the paused looper, work posted by the listener only runs once the main looper is
        // idled.
        ShadowLooper.idleMainLooper();
    }
}
