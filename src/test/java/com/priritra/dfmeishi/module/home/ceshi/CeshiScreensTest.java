/*
 * Opens two screens directly with Robolectric and checks what they load. SuperView pages a recipe
 * list from the mock server when its recycler goes idle, searches the typed word and opens a
 * tapped recipe. DOCWebview loads its document URL through an online viewer. One test routes the
 * list endpoint itself to hold back the first page, proving that a search is sent while the first
 * request is still pending.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static com.priritra.dfmeishi.NewScreenTestBase.layOutWithAnswers;
import static com.priritra.dfmeishi.NewScreenTestBase.tapRow;
import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo screens that nothing opens, opened as Android would: SuperView's recipe list and DOCWebview's document. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CeshiScreensTest extends ScreenTest {

    @Test
    public void superViewListsCategoryElevenPagesOnSearchesAndOpensARecipe() throws Exception {
        SuperView screen = open(SuperView.class);
        View decor = screen.getWindow().getDecorView();
        // The first page holds this recipe but not the one checked below, so that one's absence
        // shows only one page has loaded.
        waitFor("first page", () -> shows(decor, "葱油拌面"));
        assertFalse(texts(decor).contains("手撕包菜"));

        ((RecyclerView) screen.findViewById(R.id.superrecyclerview)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("second page", () -> shows(decor, "手撕包菜"));

        EditText word = screen.findViewById(R.id.et_word);
        word.setText("鱼");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result must show a fish dish and drop a beef dish from the earlier pages, and the
        // joined texts below also pin the order of three results.
        waitFor("found", () -> shows(decor, "剁椒鱼头") && !texts(decor).contains("红烧牛肉"));
        assertTrue(texts(decor).contains("酸菜鱼|酸辣开胃|松鼠鳜鱼"));

        tapRow(decor, "松鼠鳜鱼");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CookMenuDetailAcitivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's recipe id travels as the string extra id.
        assertEquals("325", detail.getStringExtra("id"));
    }

    @Test
    public void superViewTakesASearchBeforeItsFirstPageArrives() throws Exception {
        final List<String> asked = new CopyOnWriteArrayList<>();
        final CountDownLatch searched = new CountDownLatch(1);
        // Records each request's name parameter, empty when absent, and blocks the first request,
        // the first page, on the latch for up to ten seconds.
        server.route("/home/cookbook/list_list", ex -> {
            asked.add(ex.param("name", ""));
            if (asked.size() == 1) {
                searched.await(10, TimeUnit.SECONDS);
            }
            return new MockResponse().setBody("{\"data\":[]}");
        });
        SuperView screen = open(SuperView.class);
        EditText word = screen.findViewById(R.id.et_word);
        word.setText("鱼");
        try {
            word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The search request must arrive while the first one is still held.
            waitFor("search", () -> asked.contains("鱼"));
        } finally {
            // Released in finally so the blocked server thread does not wait out its ten seconds
            // when the check fails.
            searched.countDown();
        }
    }

    private static boolean shows(View decor, String text) {
        // Lays the decor out at 480 by 8000 before reading its texts, so rows that arrived are
        // bound and a long list fits.
        layOutWithAnswers(decor, 480, 8000);
        return texts(decor).contains(text);
    }

    @Test
    public void docWebviewShowsItsDocumentInTheOnlineViewer() {
        DOCWebview screen = open(DOCWebview.class, new Intent(app(), DOCWebview.class)
                .putExtra("docurl", "http://files.example/menu.docx"));
        // The docurl extra is URL-encoded into the viewer's src parameter: each colon becomes %3A
        // and each slash %2F.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=http%3A%2F%2Ffiles.example%2Fmenu.docx",
                shadowOf((WebView) screen.findViewById(R.id.docwebview)).getLastLoadedUrl());
    }
}
