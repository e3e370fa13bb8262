/*
 * Reaches the older video list through the home panel's third entry and checks its paging and its
 * search screen. Sizes come from the BaseQuickAdapter's data rather than laid-out rows, while row
 * and the text checks first lay the list out at 1080 by 6000. The search test shows history
 * surviving across new search screens, newest word first, until the clear button empties it for
 * later screens too.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older video list from the home tab, paged, and its search with the history it keeps. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MenuVideoTest extends ScreenTest {

    private MenuVideoListActivity openFromHomeTab() throws Exception {
        PanelHostActivity host = open(PanelHostActivity.class);
        RecyclerView entries = host.findViewById(R.id.newhome_fenleirv);
        layout(entries);
        // Position 2 of the entry grid is the video entry; its text is asserted first, so a
        // reordered grid fails here instead of opening the wrong screen.
        View videos = entries.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("视频教程|", texts(videos));
        videos.performClick();
        return openStarted(MenuVideoListActivity.class);
    }

    @Test
    public void homeTabVideosPageByTenAndOpenARecipe() throws Exception {
        MenuVideoListActivity videos = openFromHomeTab();
        final RecyclerView list = videos.findViewById(R.id.menuvideolist_rv);
        // the first ten and, once the end shows, the last one
        waitFor("both pages", () -> size(list) == 11);
        // The message argument prints the whole list when its start does not match.
        assertTrue(texts(list), texts(list).startsWith("红烧牛肉|500人浏览|黑椒牛肉粒|480人浏览|"));
        // A row from the second page opens its recipe detail with id 331.
        row(list, "手撕包菜").performClick();
        Intent recipe = started(CookMenuDetailAcitivity.class);
        assertEquals("331", recipe.getStringExtra("id"));
    }

    @Test
    public void searchFindsTheWordTypedAndKeepsTheHistoryUntilCleared() throws Exception {
        click(openFromHomeTab(), R.id.search_img);
        VideoListSeachActivity search = openStarted(VideoListSeachActivity.class);
        final RecyclerView found = search.findViewById(R.id.search_list_rv);
        RecyclerView history = search.findViewById(R.id.lishi_rv);
        // History starts empty because nothing has been searched yet in this test.
        assertEquals(0, size(history));

        // nothing typed: the hint goes into the box first
        searchKey(search);
        assertEquals("请输入视频搜索", text(search, R.id.video_search_et));
        type(search, R.id.video_search_et, "牛肉");
        // Once text is typed, the label beside the box reads as the search button.
        assertEquals("搜索", text(search, R.id.sousuo_tv));
        searchKey(search);
        // Three beef videos are found, and the found list replaces the history, whose container
        // goes GONE.
        waitFor("found", () -> size(found) == 3);
        assertTrue(texts(found), texts(found).startsWith("红烧牛肉|500人浏览|黑椒牛肉粒|"));
        assertEquals(View.GONE, search.findViewById(R.id.lishi_rl).getVisibility());

        type(search, R.id.video_search_et, "虾");
        searchKey(search);
        waitFor("found shrimps", () -> texts(found).startsWith("油焖大虾|"));

        // a word with no video shows the empty page and the history again, newest first
        type(search, R.id.video_search_et, "佛跳墙");
        searchKey(search);
        waitFor("nothing found", () -> search.findViewById(R.id.lishi_rl).getVisibility() == View.VISIBLE);
        // History lists each searched word newest first, including the word that found nothing.
        assertEquals("佛跳墙|虾|牛肉|", texts(history));

        // the history is kept for the next search screen; a word from it searches again
        VideoListSeachActivity again = open(VideoListSeachActivity.class);
        RecyclerView kept = again.findViewById(R.id.lishi_rv);
        assertEquals("佛跳墙|虾|牛肉|", texts(kept));
        // Tapping a history word searches it again without any typing.
        row(kept, "牛肉").performClick();
        final RecyclerView foundAgain = again.findViewById(R.id.search_list_rv);
        waitFor("found again", () -> size(foundAgain) == 3);

        click(again, R.id.clear_img);
        assertEquals(0, size(kept));
        // A fresh search screen also starts with no history, so clearing reaches what later
        // screens read.
        assertEquals(0, size((RecyclerView) open(VideoListSeachActivity.class).findViewById(R.id.lishi_rv)));
    }

    private static void searchKey(VideoListSeachActivity search) {
        ((EditText) search.findViewById(R.id.video_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idles the main looper so work the action posted runs before the test checks.
        ShadowLooper.idleMainLooper();
    }

    private static int size(RecyclerView list) {
        layout(list);
        // Counts the adapter's data, not laid-out rows, and treats a list that has no adapter yet
        // as empty.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void layout(View v) {
        NewScreenTestBase.layOutWithAnswers(v, 1080, 6000);
    }

    /** The row of the list that shows text. */
    private static View row(RecyclerView list, String text) {
        layout(list);
        // Only laid-out children are scanned, so the row must fit in the 1080 by 6000 layout; the
        // bar after text stops a longer title that starts with it, such as one extending the word,
        // from matching.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        // The error lists every text shown, so a failing run tells what the list held.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
