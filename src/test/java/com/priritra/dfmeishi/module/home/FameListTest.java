/*
 * Opens the older famous list directly and reads its whole window's text, laid out again on each
 * poll. It checks that both tabs list people under grade headers, each followed by a "more" link.
 * Tapping the entrepreneurs tab's first "more" link must start the grade list with label 2 and
 * grade 9. Opening that list with the same intent must show the grade's people.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.view.View;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older famous list (FameListActivity, opened as Android opens it): both tabs by grade, and a grade's full list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FameListTest extends ScreenTest {

    @Test
    public void bothTabsShowTheServersGradesAndAGradeOpensItsList() throws Exception {
        FameListActivity fame = open(FameListActivity.class);
        View window = fame.getWindow().getDecorView();
        waitFor("artists", () -> shown(window).contains("9段|更多|王师傅|川菜烹饪大师|钱师傅|"));
        assertTrue(shown(window).contains("8段|更多|陈师傅|"));

        // Switching tabs shows the entrepreneurs' fragment, which is later found by its tag to
        // reach its own "more" link.
        click(fame, R.id.btn_enterprier);
        waitFor("entrepreneurs", () -> shown(window).contains("9段|更多|孙经理|连锁餐饮运营总监|7段|更多|周经理|"));

        View entrepreneurs = fame.getSupportFragmentManager().findFragmentByTag("FameEnterpriserListFragment").getView();
        // textView picks a view with this text inside the entrepreneurs' fragment, which is the
        // link under its first grade header, grade 9.
        NewScreenTestBase.textView(entrepreneurs, "更多").performClick();
        Intent grade = started(FameGradeListActivity.class);
        assertEquals("2|9|9段", grade.getStringExtra("label") + "|" + grade.getStringExtra("grade") + "|"
                + grade.getStringExtra("title"));
        FameGradeListActivity list = open(FameGradeListActivity.class, grade);
        waitFor("the grade's list", () -> shown(list.getWindow().getDecorView()).contains("孙经理|"));
    }

    /**
     * Lays out first, because rows from a new answer show only after a layout pass.
     */
    private static String shown(View window) {
        NewScreenTestBase.layOutWithAnswers(window, 480, 3200);
        return NewScreenTestBase.texts(window);
    }
}
