/*
 * Drives the older search screen under Robolectric with a paused main looper. Each test opens it
 * from the home panel's search button, then either submits a word through the keyboard's search
 * action or sets the box and switches tab. It then polls with waitFor until the current tab's list
 * is laid out and shows the expected rows. The case, recipe and news tabs share the ListView
 * lv_case, while the question and famous-people tabs share superrecycle, so each check names the
 * list the current tab uses.
 */
package com.priritra.dfmeishi.module.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.module.home.CookbookAndCaseListTest.layout;
import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older search (SearchActivity, the home tab's search button): cases, recipes, news, questions
 * and famous people found on the server for the word typed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest extends ScreenTest {

    /**
     * Starts from the home panel and returns the SearchActivity its search image started, so every
     * test reaches the screen the way a user does.
     */
    private SearchActivity openFromHome() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        click(host, R.id.newhome_search_img);
        return openStarted(SearchActivity.class);
    }

    private void search(final SearchActivity a, String word) {
        EditText box = a.findViewById(R.id.edit_search);
        box.setText(word);
        // the box typed in has the focus, as on a device
        shadowOf(a).setCurrentFocus(box);
        // Fires the keyboard's search action on the box, the same path a device's search key
        // takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits until the list of the tab (a ListView or the recycler) is shown and shows the text. */
    private void waitForResult(final SearchActivity a, final int list, final String text) throws Exception {
        waitFor(text, () -> {
            // Lays the activity out on every poll so the list binds rows for data that arrived
            // since the last check; isShown also needs every parent visible, so a list hidden
            // behind another page does not count.
            layout(a);
            return a.findViewById(list).isShown() && texts(a.findViewById(list)).contains(text);
        });
    }

    @Test
    public void eachTabFindsOnTheServerWhatHoldsTheWordTyped() throws Exception {
        final SearchActivity a = openFromHome();
        // the case tab opens with every case; a word narrows it
        waitForResult(a, R.id.lv_case, "老店翻新|");
        search(a, "外卖");
        // Both halves are needed: the narrowed rows must appear and a row without the word must be
        // gone, or the earlier full list would pass.
        waitFor("cases with the word", () -> {
            layout(a);
            String shown = texts(a.findViewById(R.id.lv_case));
            return shown.contains("外卖店的好评运营|") && !shown.contains("老店翻新|");
        });

        ((EditText) a.findViewById(R.id.edit_search)).setText("鱼");
        // The word is only set, not submitted; switching to the recipe tab searches with whatever
        // the box holds, and recipes reuse lv_case.
        click(a, R.id.btn_caipu);
        waitForResult(a, R.id.lv_case, "清蒸鲈鱼|");
        assertFalse(texts(a.findViewById(R.id.lv_case)).contains("宫保鸡丁|"));
        ((ListView) a.findViewById(R.id.lv_case)).performItemClick(null, 0, 0);
        // Tapping the first recipe row starts the recipe detail with that recipe's id as the
        // string extra id, 301 for this row.
        assertEquals("301", started(CookMenuDetailAcitivity.class).getStringExtra("id"));

        click(a, R.id.btn_wenda);
        // Questions show in the recycler superrecycle rather than in lv_case.
        waitForResult(a, R.id.superrecycle, "鱼片怎样上浆才嫩？");
        assertFalse(texts(a.findViewById(R.id.superrecycle)).contains("虾饺皮"));

        click(a, R.id.btn_xinwen);
        // Here the tab is switched first and the word submitted after, the opposite order from the
        // recipe step.
        search(a, "新规");
        waitFor("news with the word", () -> {
            layout(a);
            String shown = texts(a.findViewById(R.id.lv_case));
            return shown.contains("食品安全新规解读|") && !shown.contains("餐饮业年度报告发布|");
        });

        ((EditText) a.findViewById(R.id.edit_search)).setText("陈");
        click(a, R.id.btn_mingrentang);
        waitForResult(a, R.id.superrecycle, "陈师傅|");
        assertFalse(texts(a.findViewById(R.id.superrecycle)).contains("王师傅|"));
    }

    @Test
    public void theNewsTabFindsTheWordAlreadyTyped() throws Exception {
        final SearchActivity a = openFromHome();
        // Waits for the first full case list so the tab switch below happens after the screen has
        // loaded.
        waitForResult(a, R.id.lv_case, "老店翻新|");
        ((EditText) a.findViewById(R.id.edit_search)).setText("新规");
        click(a, R.id.btn_xinwen);
        waitForResult(a, R.id.lv_case, "食品安全新规解读|");
        assertFalse(texts(a.findViewById(R.id.lv_case)).contains("餐饮业年度报告发布|"));
    }

    @Test
    public void theLoadingFooterAfterAFullPageOpensNothing() throws Exception {
        final SearchActivity a = openFromHome();
        waitForResult(a, R.id.lv_case, "老店翻新|");
        // getRootView is SearchActivity's own view, which this test treats as the loading footer
        // and waits on until it is visible.
        waitFor("loading footer", () -> a.getRootView().getVisibility() == View.VISIBLE);
        ListView cases = a.findViewById(R.id.lv_case);
        // The footer sits after the last row, so position getCount() - 1 clicks it, passing the
        // footer view itself.
        cases.performItemClick(a.getRootView(), cases.getCount() - 1, 0);
        // The footer click must start no activity at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aWordFoundNowhereShowsTheEmptyPageAndAnEmptyWordSearchesEverything() throws Exception {
        final SearchActivity a = openFromHome();
        waitForResult(a, R.id.lv_case, "老店翻新|");
        search(a, "不存在的词");
        final ViewFlipper pages = a.findViewById(R.id.fame_pages);
        // Child 1 of the flipper is the page shown when the word matches nothing.
        waitFor("empty page", () -> pages.getDisplayedChild() == 1);
        // An empty word searches everything again, so the first case row returns and the list
        // holds at least a full page of ten.
        search(a, "");
        waitForResult(a, R.id.lv_case, "老店翻新|");
        assertTrue(((ListView) a.findViewById(R.id.lv_case)).getAdapter().getCount() >= 10);
    }
}
