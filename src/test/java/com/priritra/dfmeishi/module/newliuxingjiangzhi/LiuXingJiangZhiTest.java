/*
 * Starts the sauce book list directly with an `artistid` extra for a user who has not bought it,
 * and lays the window out tall enough for its rows to bind. Tapping a paid row opens the buy
 * dialog with the price, and buying stores no purchase and starts no screen. `layOutWithAnswers`
 * runs inside the wait so each poll both lets the server answers arrive and binds the newly loaded
 * rows.
 */
package com.priritra.dfmeishi.module.newliuxingjiangzhi;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sauce book's list (LiuXingJiangZhiActivity, which nothing opens) for its artistid extra, as Android opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiuXingJiangZhiTest extends ScreenTest {

    @Test
    public void aRowOfABookNotBoughtOffersItAndBuyingEndsUnpaid() throws Exception {
        loginOld(1002);
        LiuXingJiangZhiActivity book = open(LiuXingJiangZhiActivity.class,
                new Intent(app(), LiuXingJiangZhiActivity.class).putExtra("artistid", "511"));
        RecyclerView rows = book.findViewById(R.id.artistd_detail_rv);
        waitFor("pages", () -> {
            // A height of 3200 leaves room for the rows the wait looks for to be bound.
            NewScreenTestBase.layOutWithAnswers(book.getWindow().getDecorView(), 480, 3200);
            return NewScreenTestBase.texts(rows).contains("烧烤酱配方|") && NewScreenTestBase.texts(rows).contains("搭配菜品|");
        });
        // For a book not bought, tapping this row opens the buy dialog instead of the page.
        NewScreenTestBase.textView(rows, "调制步骤").performClick();
        waitFor("buy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("价格: 18元", ((TextView) dialog.findViewById(R.id.artist_detail_dialog_price)).getText().toString());
        dialog.findViewById(R.id.artist_detail_dialog_buy).performClick();
        // Buying is given time for any server answer before the checks. The purchase table stays
        // empty for this user, and the book starts no next activity, so the purchase ends unpaid.
        NewScreenTestBase.waitForAnswers();
        assertTrue(store.where("purchases", "user_id", "1002").isEmpty());
        assertNull(shadowOf(book).getNextStartedActivity());
    }
}
