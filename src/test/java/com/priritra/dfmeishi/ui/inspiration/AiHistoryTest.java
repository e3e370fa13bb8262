/*
 * Robolectric tests of the inspiration history reached from the mall tab of MainActivity: the
 * user's cards come from the server, with the first ten shown, the eleventh loaded once the scroll
 * view reaches its end, and a card's web note folded or opened. fromMallTab builds MainActivity,
 * switches to the mall tab, taps the history row and returns the started intent. That intent names
 * AiHistoryActivity after a login and LoginActivity without one. Each controller is stored in
 * opened so that close can destroy it after the test.
 */
package com.priritra.dfmeishi.ui.inspiration;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The inspiration history from the mall tab's "历史记录": the user's cards from the server, paged, and a card's toggle. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiHistoryTest extends NewScreenTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The mall tab's history row, tapped; the screen it starts. */
    private Intent fromMallTab() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity main = c.get();
        // Idling after the tab click runs the posted work, so the fragment tagged "IFragment" has
        // a view before its row is tapped.
        main.shoppingMallTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mall = main.getSupportFragmentManager().findFragmentByTag("IFragment").getView();
        tapRow(mall, "历史记录");
        return started(main);
    }

    @Test
    public void theUsersCardsPageAndACardOpensAndCloses() throws Exception {
        login(1001);
        Intent intent = fromMallTab();
        assertStarted(intent, AiHistoryActivity.class);
        ActivityController<AiHistoryActivity> c = Robolectric.buildActivity(AiHistoryActivity.class, intent).setup();
        opened.add(c);
        AiHistoryActivity history = c.get();
        // The first load holds ten cards while the total reads 11, so one card is left for the
        // next page.
        waitUntil(() -> history.listLayout.getChildCount() == 10);
        assertEquals("共 11 条记录", history.totalText.getText().toString());
        LinearLayout card = (LinearLayout) history.listLayout.getChildAt(0);
        assertEquals("番茄炒蛋的灵感|2025-03-11 12:00|查看更多|", texts(card));

        // scrolled near the end: the last card
        layout(history, 800);
        history.scrollView.scrollTo(0, history.scrollView.getChildAt(0).getMeasuredHeight());
        waitUntil(() -> history.listLayout.getChildCount() == 11);
        assertEquals("红烧肉的灵感", ((TextView) ((ViewGroup) history.listLayout.getChildAt(10)).getChildAt(0)).getText().toString());
        // The end text shows once all 11 cards are in.
        assertEquals(View.VISIBLE, history.loadMoreEndText.getVisibility());

        // the card's page loads and its note turns out taller than the folded card: it opens and closes
        WebView web = (WebView) ((ViewGroup) card.getChildAt(1)).getChildAt(0);
        ShadowWebView page = shadowOf(web);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand and
        // the JavaScript result callback is answered twice with a height of 400.
        page.getWebViewClient().onPageFinished(web, null);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("400");
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("400");
        TextView toggle = (TextView) ((ViewGroup) card.getChildAt(2)).getChildAt(2);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // The folded height is read before opening so the closing step can be compared with it.
        int folded = card.getChildAt(1).getLayoutParams().height;
        card.performClick();
        // Advances the paused looper by 300 ms so the opening change has finished before the
        // height is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("收起", toggle.getText().toString());
        // The open height is 4 dp plus the reported 400 in dp; for example, if dp(1) returned 2,
        // the height would be 8 + 800 = 808 pixels.
        assertEquals(history.dp(4) + 400 * history.dp(1), card.getChildAt(1).getLayoutParams().height);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("查看更多", toggle.getText().toString());
        assertEquals(folded, card.getChildAt(1).getLayoutParams().height);
    }

    @Test
    public void loggedOutTheHistoryAsksForTheLoginAndANewUserHasNoCards() throws Exception {
        // Without a login, the history row starts the login screen.
        assertStarted(fromMallTab(), LoginActivity.class);

        login(1002);
        ActivityController<AiHistoryActivity> c = Robolectric.buildActivity(AiHistoryActivity.class, fromMallTab()).setup();
        opened.add(c);
        AiHistoryActivity history = c.get();
        // User 1002 has no cards, so the total reads 暂无记录, the empty layout shows and no card
        // views are added.
        waitUntil(() -> "暂无记录".contentEquals(history.totalText.getText()));
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());
        assertEquals(0, history.listLayout.getChildCount());
    }

    private static void layout(AiHistoryActivity a, int height) {
        View decor = a.getWindow().getDecorView();
        // Width is fixed at 480, and the height decides how much of the list fits before
        // scrolling.
        NewScreenTestBase.layOutWithAnswers(decor, 480, height);
    }
}
