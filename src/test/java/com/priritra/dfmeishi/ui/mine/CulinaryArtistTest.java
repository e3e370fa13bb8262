/*
 * Robolectric tests that open the certified chefs list directly with an intent, page through it,
 * and narrow it by a grade tab or by a name. They also open a chef's detail, both from a list tap
 * and straight from an intent. Both tests sign in as user 1002 first and wait for text on screen
 * before each check.
 */
package com.priritra.dfmeishi.ui.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certified chefs (CulinaryArtistActivity, opened as Android opens it) by grade, paged, and one's detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CulinaryArtistTest extends NewScreenTestBase {

    @Test
    public void chefsPageByGradeAndOneOpensItsDetail() throws Exception {
        login(1002);
        CulinaryArtistActivity list = open(new Intent(RuntimeEnvironment.getApplication(), CulinaryArtistActivity.class));
        // the whole list: ten, then the last two as the end is reached
        waitFor(list, "许明");
        assertEquals(12, list.artistAdapter.getData().size());

        ((ViewGroup) list.findViewById(R.id.flexboxLayoutTabs)).getChildAt(4).performClick();
        waitUntil(() -> list.artistAdapter.getData().size() == 2);
        waitFor(list, "李秀兰");
        tapItem(list, "李秀兰");
        Intent intent = started(list);
        assertStarted(intent, ChefDetailActivity.class);
        // The detail intent carries the tapped chef's numeric id, which is 2 here.
        assertEquals(2, intent.getIntExtra("id", -1));

        ChefDetailActivity detail = open(intent);
        waitFor(detail, "李秀兰—艺术家详情");
        String shown = texts(detail.getWindow().getDecorView());
        // The joined texts fix the order of the detail fields; the message argument prints the
        // whole text if the check fails.
        assertTrue(shown, shown.contains("李秀兰|功勋烹饪艺术家|粤菜|28 年|广州酒家|陈师傅|点心制作|") && shown.contains("2020年|"));
        waitFor(detail, "虾饺|");
        waitFor(detail, "叉烧包|");
    }

    @Test
    public void aNameNoChefHasEmptiesTheListAndANonMemberIsOfferedMembershipForTheChat() throws Exception {
        login(1002);
        CulinaryArtistActivity list = open(new Intent(RuntimeEnvironment.getApplication(), CulinaryArtistActivity.class));
        waitFor(list, "许明");
        ((EditText) list.findViewById(R.id.editTextSearch)).setText("无此人");
        waitUntil(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, list.artistAdapter.getData().size());

        // The detail opens straight from an intent with id 1, without going through the list.
        ChefDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), ChefDetailActivity.class).putExtra("id", 1));
        waitFor(detail, "张志强—艺术家详情");
        // User 1002 is not a member, so the chat button shows a dialog and starts no screen.
        detail.findViewById(R.id.btnAiChat).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
