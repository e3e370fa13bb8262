package com.priritra.dfmeishi.module.home.magazinesearch;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SearchDetailsctivity as Android opens it (nothing in the program does), with a found page's id
 * and name (a page of a free guide): the name heads the page the server holds, and the back arrow
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchDetailsTest extends ScreenTest {

    @Test
    public void theFoundPageShowsUnderItsNameAndBackCloses() throws Exception {
        SearchDetailsctivity a = open(SearchDetailsctivity.class, new Intent(app(), SearchDetailsctivity.class)
                .putExtra("searchid", "9057").putExtra("searchname", "第二章"));
        assertEquals("第二章", ((TextView) a.findViewById(R.id.artist_detail_tv)).getText().toString());
        final WebView web = a.findViewById(R.id.search_web);
        waitFor("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("连锁加盟指南第2页。"));
        click(a, R.id.back_left);
        assertTrue(a.isFinishing());
    }
}
