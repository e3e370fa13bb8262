/*
 * Robolectric tests drive the case tabs and their search through the UI under a paused looper.
 * openFromHome waits for the host's channel row to bind, clicks its second entry and takes the
 * NewCaseActivity that click started. Each check lays the window out, joins the attached row
 * titles with '|' and polls with waitFor until the expected text appears, because server answers
 * arrive asynchronously. The search test then opens fresh CaseSearchActivity screens to see the
 * history the earlier screen kept, and to see it gone once cleared.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older case tabs (NewCaseActivity with a NewCaseFragment per category), opened from the home
 * tab's "旺店案例", and their search (CaseSearchActivity) with its history.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewCaseTest extends ScreenTest {

    /**
     * Lays the whole window out through layOutWithAnswers with 480 and 6000 as its size arguments.
     * A RecyclerView only attaches child rows once laid out, so titles and
     * findViewHolderForAdapterPosition find nothing without this step.
     */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        NewScreenTestBase.layOutWithAnswers(decor, 480, 6000);
    }

    /**
     * Joins the tv_title text of each attached child, each followed by '|', so rows A and B give
     * "A|B|". Children without that view are skipped. Only rows the layout attached count, not the
     * adapter's whole data.
     */
    private static String titles(RecyclerView rows) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                out.append(title.getText()).append('|');
            }
        }
        return out.toString();
    }

    private NewCaseActivity openFromHome() throws Exception {
        final PanelHostActivity host = open(PanelHostActivity.class);
        final RecyclerView channels = host.findViewById(R.id.newhome_fenleirv);
        // The channel row fills from a server reply, so the holder at position 1 exists only after
        // a layout that follows it; each poll lays out again.
        waitFor("channels", () -> {
            layout(host);
            return channels.findViewHolderForAdapterPosition(1) != null;
        });
        // Idling the main looper runs what the click queued before openStarted looks for the
        // started activity.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return openStarted(NewCaseActivity.class);
    }

    /**
     * Reads the list inside the fragment the pager adapter gives for the index. The cast expects
     * every page to be a NewCaseFragment whose view already exists.
     */
    private RecyclerView page(NewCaseActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.new_case_cvp);
        return ((NewCaseFragment) pager.getAdapter().instantiateItem(pager, index)).getView().findViewById(R.id.new_case_rv);
    }

    @Test
    public void theCaseTabsComeFromTheServerAndEachListsItsCases() throws Exception {
        final NewCaseActivity a = openFromHome();
        final TabLayout tabs = a.findViewById(R.id.new_case_tl);
        // Five tabs means the category reply has become tabs; the first and last titles pin their
        // order.
        waitFor("tabs", () -> tabs.getTabCount() == 5);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("后厨管理", tabs.getTabAt(4).getText().toString());

        // the recommended cases, a page of ten and the next one when its end shows
        final RecyclerView recommended = page(a, 0);
        // Polling on a title past the first rows waits for the follow-up load as well, not just
        // the first reply; the prefix check then pins the order of the first two rows.
        waitFor("recommended", () -> {
            layout(a);
            return titles(recommended).contains("社区小馆的翻台率|");
        });
        assertTrue(titles(recommended).startsWith("老店翻新|小店的现金流|"));

        ((ViewPager) a.findViewById(R.id.new_case_cvp)).setCurrentItem(4);
        // After switching to the last tab, its list must hold exactly these two titles, so the
        // category leaves out every other case.
        final RecyclerView kitchen = page(a, 4);
        waitFor("kitchen", () -> {
            layout(a);
            return "中央厨房的标准化|快餐店的出餐动线|".equals(titles(kitchen));
        });
        // The second row is clicked, and its case id must reach CaseDetailActivity as the "id"
        // extra.
        kitchen.getChildAt(1).performClick();
        assertEquals("503", started(CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void caseSearchFindsByWordKeepsAndClearsItsHistoryAndRefusesAnEmptyWord() throws Exception {
        NewCaseActivity cases = openFromHome();
        click(cases, R.id.new_casesearch_tv);
        final CaseSearchActivity a = openStarted(CaseSearchActivity.class);
        EditText word = a.findViewById(R.id.book_search_et);
        // Searching with the field still empty must only show the prompt toast; idling lets the
        // toast post before toast() reads it.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals("请输入搜索内容", toast());

        // A real word is searched with the search button rather than the keyboard action, and
        // exactly one result title is expected.
        word.setText("外卖");
        click(a, R.id.sousuo_tv);
        final RecyclerView rows = a.findViewById(R.id.search_list_rv);
        waitFor("results", () -> {
            layout(a);
            return "外卖店的好评运营|".equals(titles(rows));
        });

        // the word is kept in the history the next search screen shows, until cleared
        final CaseSearchActivity next = open(CaseSearchActivity.class);
        // A newly opened search screen loads the kept history, so it must hold the single word
        // searched above.
        RecyclerView history = next.findViewById(R.id.lishi_rv);
        layout(next);
        assertEquals(1, history.getAdapter().getItemCount());
        // Clicking the history entry searches that word again and must give the same single
        // result.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        final RecyclerView again = next.findViewById(R.id.search_list_rv);
        waitFor("history search", () -> {
            layout(next);
            return "外卖店的好评运营|".equals(titles(again));
        });
        // Clearing empties both this screen's history list and what a newly opened search screen
        // loads.
        click(next, R.id.clear_img);
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(0, open(CaseSearchActivity.class).<RecyclerView>findViewById(R.id.lishi_rv).getAdapter().getItemCount());
    }
}
