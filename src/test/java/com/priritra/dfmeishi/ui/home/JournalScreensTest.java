/*
 * Robolectric tests cover the e-journal screens: a year's journals opened from the e-book tab, a
 * journal's catalogue and its paged reader, links inside a page, the year's subscription payment,
 * and the years page a push opens. journalsOf2024 is the shared way in, and tests that need a user
 * call login(1002) first. Payment results are checked in the server's store under a lock on the
 * store object.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;


import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-journals (电子期刊): a year's journals from the e-book tab, a journal's catalogue and its
 * reader, the year's subscription, and the years page that a push opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JournalScreensTest extends NewScreenTestBase {

    /** The journals of 2024 as the e-book tab's year row opens them. */
    private ElectronicJournalActivity journalsOf2024() throws Exception {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.eBookTab.performClick();
        // The tab switch is posted on the paused looper, so the idle must run before the "e-book"
        // fragment's view can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("e-book").getView();
        waitUntil(() -> texts(tab).contains("2024年电子期刊|"));
        tapRow(tab, "2024年电子期刊");
        ElectronicJournalActivity journals = open(started(main));
        // Issue 13 appears on opening; the test name says the list pages by twelve, so issue 1
        // shows only after a later wait.
        waitFor(journals, "味道世界2024年第13期|");
        return journals;
    }

    @Test
    public void aYearsJournalsPageByTwelveAndAFreeOneReadsPageByPage() throws Exception {
        login(1002);
        ElectronicJournalActivity journals = journalsOf2024();
        // Logged in, the subscribe text names the year being shown.
        assertEquals("订阅2024年电子期刊", journals.subscribeText.getText().toString());
        assertEquals(View.VISIBLE, journals.pengListLayout.getVisibility());
        waitFor(journals, "味道世界2024年第1期|");
        // The adapter holds all 13 issues, twelve from the first page and one from the next.
        assertEquals(13, journals.numberVipText.getData().size());
        // Issue 1 shows 免费 as its price, which is why it opens without a lock below.
        assertTrue(texts(journals.getWindow().getDecorView()).contains("味道世界2024年第1期|免费|"));

        tapItem(journals, "味道世界2024年第1期");
        Intent journal = started(journals);
        assertStarted(journal, JournalDetailsActivity.class);
        // Issue 1 opens the journal details with id "641".
        assertEquals("641", journal.getStringExtra("id"));
        JournalDetailsActivity details = open(journal);
        waitFor(details, "味道寻访|");
        assertTrue(texts(details.getWindow().getDecorView()).startsWith("味道世界2024年第1期|"));
        // rl_bottom stays hidden for this free issue, and the paid-issue test shows it visible.
        assertEquals(View.GONE, details.findViewById(com.priritra.dfmeishi.R.id.rl_bottom).getVisibility());
        tapItem(details, "本期导读");
        ReadingMagazinesActivity reader = open(started(details));
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("味道世界2024年第1期 · 本期导读"));
        reader.nextButton.performClick();
        // Next loads the second of two pages, whose HTML holds 味道寻访.
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("味道寻访"));
        assertEquals("2/2", reader.pageIndicator.getText().toString());
    }

    @Test
    public void aLinkOnAJournalPageOpensTheLinkedPage() throws Exception {
        login(1002);
        ReadingMagazinesActivity reader = open(new Intent(RuntimeEnvironment.getApplication(), ReadingMagazinesActivity.class)
                .putExtra("id", "9058"));
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
        String link = "http://img.appserver.example/page/9059.html";
        shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, link);
        // The reader loads the link in the same WebView instead of leaving it to another app.
        assertEquals(link, shadowOf(reader.webView).getLastLoadedUrl());
    }

    @Test
    public void comingBackToTheJournalsListsEachOnce() throws Exception {
        ElectronicJournalActivity journals = journalsOf2024();
        waitFor(journals, "味道世界2024年第1期|");
        // Pausing and resuming makes the screen load again when it comes back.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(journals);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(journals);
        // Waiting before and after the text check lets the reload and any page it asks for answer
        // before counting; 13 means the reload replaced the rows instead of adding them again.
        waitForAnswers();
        waitFor(journals, "味道世界2024年第1期|");
        waitForAnswers();
        assertEquals(13, journals.numberVipText.getData().size());
    }

    @Test
    public void aPaidJournalIsLockedAndTheYearsSubscriptionEndsUnpaid() throws Exception {
        login(1002);
        ElectronicJournalActivity journals = journalsOf2024();
        tapItem(journals, "味道世界2024年第2期");
        JournalDetailsActivity details = open(started(journals));
        waitFor(details, "味道寻访|");
        // For paid issue 2 rl_bottom is shown, and a chapter tap gives the 购买后即可观看 toast instead
        // of starting the reader.
        assertEquals(View.VISIBLE, details.findViewById(com.priritra.dfmeishi.R.id.rl_bottom).getVisibility());
        tapItem(details, "本期导读");
        assertEquals("购买后即可观看", ShadowToast.getTextOfLatestToast());

        journals.subscribeText.performClick();
        // The subscribe click shows the year's price line: 120 for 24 issues, kept for good.
        assertEquals("120元/24期（永久有效）", journals.pDianLayout.getText().toString());
        // Choosing that option starts the payment, which ends in a 支付失败 toast.
        journals.vipDianLayout.performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // The one payment for user 1002 records the year 2024 as its item and 120 as its
            // amount, with status "0", unpaid.
            JsonObject payment = server.store().find("payments", "user_id", "1002");
            assertEquals("2024", Store.text(payment, "item_id"));
            assertEquals("120", Store.text(payment, "amount"));
            assertEquals("0", Store.text(payment, "status"));
        }
    }

    @Test
    public void aPushOpensTheYearsWhoseBuyButtonAsksLoggedOutUsersToLogIn() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"15\",\"id\":\"\"}");
        MainActivity main = open(push);
        Intent years = started(main);
        assertStarted(years, AnnualElectronicJournalActivity.class);
        AnnualElectronicJournalActivity annual = open(years);
        waitFor(annual, "2023年电子期刊|");
        // With no login the 购买 text starts LoginActivity.
        textView(annual.getWindow().getDecorView(), "购买").performClick();
        assertStarted(started(annual), com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        tapItem(annual, "2023年电子期刊");
        Intent year = started(annual);
        assertStarted(year, ElectronicJournalActivity.class);
        // The years page sends publish_year as an int extra, 2023 here, unlike the string extra
        // the volumes list sends.
        assertEquals(2023, year.getIntExtra("publish_year", 0));
    }
}
