/*
 * Checks two article lists built from the fake server. The first is the CTP post list opened from
 * the sliding menu, which has a ViewPager tab per server tag. The second is the selected-articles
 * list opened from the home tab's entries, with paging and keyword search. layout lays a view out
 * at 1080 by 6000 through NewScreenTestBase so pending answers are delivered and rows are bound.
 * count and row both lay out first, and the row helpers read rows through texts(), which joins
 * TextView texts with '|'.
 */
package com.priritra.dfmeishi.module.article;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.wxarticle.WXArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.priritra.dfmeishi.NewScreenTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The post lists of one kind, a tab per tag of the server, and the selected articles with their search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArticleScreensTest extends ScreenTest {

    @Test
    public void slidingMenuOpensTheCtpPostsTabbedByTheServersTags() throws Exception {
        click(open(PanelHostActivity.class), R.id.tv_ctp);
        ArticleListActivity articles = openStarted(ArticleListActivity.class);
        assertEquals("CTP培训帖子", ((TextView) articles.findViewById(R.id.article_title_name)).getText().toString());
        final ViewPager pager = articles.findViewById(R.id.vp_activity_article);
        // The tab count comes from the server's tags, so the test waits until the adapter reports
        // all three.
        waitFor("tabs", () -> pager.getAdapter().getCount() == 3);
        assertEquals("CTP标签", pager.getAdapter().getPageTitle(0));
        assertEquals("JTP标签", pager.getAdapter().getPageTitle(2));
        View tab = ((ArticleFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        final RecyclerView list = tab.findViewById(R.id.superrecycle);
        // Each poll lays the list out again, because rows only bind during a layout pass.
        waitFor("posts", () -> {
            layout(list);
            return texts(list).contains("今天的刀工练习");
        });
        String posts = texts(list);
        // newest first, only the CTP kind's posts
        assertTrue(posts, posts.contains("王师傅|新学的雕花|") && posts.indexOf("新学的雕花") < posts.indexOf("今天的刀工练习")
                && !posts.contains("后厨卫生检查表"));

        // The click goes to the row's ll_totoal view, which opens CardDetailActivity with the
        // post's id and label.
        row(list, "新学的雕花").findViewById(R.id.ll_totoal).performClick();
        Intent detail = started(CardDetailActivity.class);
        assertEquals("605", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("label"));
    }

    @Test
    public void selectedArticlesListAndSearchTheNews() throws Exception {
        // the home tab's entry "精选文章"
        PanelHostActivity host = open(PanelHostActivity.class);
        RecyclerView entries = host.findViewById(R.id.newhome_fenleirv);
        layout(entries);
        // Entry 6 of the home tab's grid. Its '|' separators are stripped so the entry's whole
        // text can be compared.
        assertEquals("精选文章", texts(entries.findViewHolderForAdapterPosition(6).itemView).replace("|", ""));
        entries.findViewHolderForAdapterPosition(6).itemView.performClick();
        final WXArticleActivity articles = openStarted(WXArticleActivity.class);
        final RecyclerView list = articles.findViewById(R.id.article_rv);
        // the first ten and, once the list's end shows, the last two
        waitFor("both pages", () -> count(list) == 12);
        assertTrue(texts(list).startsWith("地方特色小吃走红|"));

        EditText search = articles.findViewById(R.id.wxbook_et);
        search.setText("餐饮");
        // The IME search action runs the search, which replaces the list with the three matching
        // articles.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("found", () -> count(list) == 3);
        assertTrue(texts(list).startsWith("春节餐饮消费预测|"));

        row(list, "餐饮业年度报告发布").performClick();
        Intent page = started(WebActivity.class);
        assertEquals("http://m.appserver.example/news/901.html", page.getStringExtra("url"));
        assertEquals("餐饮业年度报告发布", page.getStringExtra("title"));
    }

    /**
     * Returns 0 while the adapter is still unset, so waitFor can poll from the start without
     * failing.
     */
    private static int count(RecyclerView list) {
        layout(list);
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void layout(View v) {
        NewScreenTestBase.layOutWithAnswers(v, 1080, 6000);
    }

    /** The row of the list that shows text. */
    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        // The failure names the missing text and lists every bound row's text, to show what the
        // list held.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
