/*
 * Drives VideoPageActivity under Robolectric with a paused main looper. The ScreenTest helpers
 * open the screen, click views, route the mock server and wait on toasts or conditions. The first
 * test checks that the back arrow finishes the activity. The second drops the list request's
 * connection so the network toast appears. The third starts a load-more at the list's end, submits
 * a search before that page lands, and checks that only the search results remain.
 */
package com.priritra.dfmeishi.module.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VideoPageActivity as Android opens it (its only starter in EasteatRouter has no caller). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPageTest extends ScreenTest {

    @Test
    public void theBackArrowFinishesTheScreen() {
        VideoPageActivity a = open(VideoPageActivity.class);
        click(a, R.id.iv_left);
        assertTrue(a.isFinishing());
    }

    /** The first page fails for want of a network: the app's network tip shows. */
    @Test
    public void aFailedFirstPageTellsTheUser() throws Exception {
        // Each request to the list endpoint is read and then answered by closing the connection,
        // so the first page fails as a network error rather than with a server reply.
        server.route("/home/cookbook/list_list",
                ex -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        open(VideoPageActivity.class);
        waitForToast("网络不可用！请检查您的网络连接！");
    }

    /** A search while the rows show and the next page is on its way: only the found rows stay. */
    @Test
    public void aSearchDuringALoadMoreShowsOnlyTheFoundRows() throws Exception {
        final VideoPageActivity a = open(VideoPageActivity.class);
        final View root = a.getWindow().getDecorView();
        final XRecyclerView list = a.findViewById(R.id.xrecyclerview_video);
        // The decor is laid out again on each poll so the list binds rows as answers arrive; 14 is
        // the item count the adapter reports once the first page has bound.
        waitFor("first page", () -> {
            NewScreenTestBase.layOutWithAnswers(root, 480, 800);
            return list.getAdapter().getItemCount() == 14;
        });
        // Scrolling to the last position and then reporting an idle scroll state is what asks the
        // list for its next page.
        list.scrollToPosition(13);
        NewScreenTestBase.layOutWithAnswers(root, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The word is typed and submitted while that next page is still pending.
        type(a, R.id.et_word, "鱼");
        ((EditText) a.findViewById(R.id.et_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The scroll and the drain of answers let the late load-more reply arrive before anything
        // is counted.
        list.scrollBy(0, -200);
        NewScreenTestBase.waitForAnswers();
        // A 4000-pixel-tall layout binds every row at once so texts() sees them all; 7 items, with
        // the fish dish and no beef row, shows the pending page was not appended to the results.
        NewScreenTestBase.layOutWithAnswers(root, 480, 4000);
        String text = NewScreenTestBase.texts(list);
        assertEquals(text, 7, list.getAdapter().getItemCount());
        assertTrue(text, text.contains("酸菜鱼|") && !text.contains("牛肉"));
    }
}
