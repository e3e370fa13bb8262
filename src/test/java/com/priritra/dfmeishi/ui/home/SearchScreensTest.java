/*
 * Robolectric tests of the search flow: reaching SearchActivity from the home fragment of
 * MainActivity, its popular and history lists, the refusal of an empty word, the whole-network
 * result tabs and the whole-network recipe detail. Activities are built through this file's own
 * open, which keeps every controller so that close can tear each one down after the test. The main
 * looper is paused, so tap idles it after each click. The conditions given to waitUntil call
 * layout from RecipeAndCaseScreensTest before reading texts, so list rows bind between checks.
 */
package com.priritra.dfmeishi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.lib_net.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.priritra.dfmeishi.ui.home.RecipeAndCaseScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer search (SearchActivity, the home tab's "搜索"): popular words from the server, the
 * kept and cleared history, an empty word refused, and the whole-network results
 * (SearchWholeNetworkActivity) for the word, by recipe and case.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchScreensTest extends NewScreenTestBase {

    /**
     * Controllers of every activity built by open in this test, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // setup brought each activity up to resumed, so teardown walks the lifecycle back
            // through pause, stop and destroy.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed with its views attached.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private SearchActivity openFromHome() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home fragment is found by its "home" tag, and its view is captured once and then
        // read inside the wait.
        final View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        // The row is tapped only after "搜索|" shows up among the home texts, so tapRow finds it.
        waitUntil(() -> texts(home).contains("搜索|"));
        tapRow(home, "搜索");
        Intent intent = started(main);
        assertStarted(intent, SearchActivity.class);
        // The intent the home row started is the one used to open the screen, so it gets the same
        // extras the row sent.
        return open(SearchActivity.class, intent);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the paused main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void popularWordsHistoryAndAnEmptyWord() throws Exception {
        final SearchActivity search = openFromHome();
        final RecyclerView popular = search.findViewById(R.id.rey_popular_search);
        waitUntil(() -> {
            layout(search);
            // Popular words come from the server, and each rank and word appear one after the
            // other in the joined texts.
            return texts(popular).startsWith("1|水煮鱼|2|翻台率|");
        });
        // tv_search is hidden while there is no history and turns visible after a word is
        // searched.
        assertEquals(View.GONE, search.findViewById(R.id.tv_search).getVisibility());

        // The search button and the keyboard's search action both refuse an empty box, each with
        // its own toast.
        tap(search, R.id.tv_search_all);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edit_search_whole)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit_search_whole)).setText("鱼 ");
        tap(search, R.id.tv_search_all);
        Intent results = started(search);
        assertStarted(results, SearchWholeNetworkActivity.class);
        // The extra keeps the trailing space as typed, while the history on the next visit shows
        // "鱼" and its tap sends "鱼".
        assertEquals("鱼 ", results.getStringExtra("title"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search).getVisibility());

        // the history is kept for the next visit, its word searches again, and it can be cleared
        final SearchActivity next = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        layout(next);
        RecyclerView history = next.findViewById(R.id.rey_search);
        assertEquals("鱼|", texts(history));
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("鱼", started(next).getStringExtra("title"));
        // The delete icon empties the history and hides its heading, and a new screen then shows
        // no history rows.
        tap(next, R.id.image_search_delete);
        assertEquals(View.GONE, next.findViewById(R.id.tv_search).getVisibility());
        SearchActivity cleared = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        layout(cleared);
        assertEquals("", texts(cleared.findViewById(R.id.rey_search)));
    }

    @Test
    public void wholeNetworkResultsComeFromTheServerForTheWord() throws Exception {
        final SearchWholeNetworkActivity a = open(SearchWholeNetworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchWholeNetworkActivity.class).putExtra("title", "鱼"));
        TabLayout tabs = a.findViewById(R.id.tlSearch);
        // Four tabs exist: index 2 holds the recipe fragment and index 3 the case fragment, each
        // reached through a field of the activity.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select();
        final View recipes = a.recipeFragment.getView();
        waitUntil(() -> {
            layout(a);
            // Both fish recipes contain the word while 宫保鸡丁 does not, which shows the list is
            // filtered by "鱼".
            return texts(recipes).contains("水煮鱼|") && texts(recipes).contains("清蒸鲈鱼|");
        });
        assertFalse(texts(recipes).contains("宫保鸡丁|"));
        ListView list = recipes.findViewById(R.id.lv_search_list);
        // Clicking position 0 starts the recipe detail with id 301 as a string extra.
        list.performItemClick(null, 0, 0);
        Intent detail = started(a);
        assertStarted(detail, RecipeDetailsActivity.class);
        assertEquals("301", detail.getStringExtra("id"));

        tabs.getTabAt(3).select();
        final View cases = a.caseFragment.getView();
        waitUntil(() -> {
            layout(a);
            // the tab searched the word again: its answer is in before the next word is typed
            return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && cases.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE;
        });
        // The new word 外卖 matches a case, so the empty view hides once its rows arrive.
        EditText box = a.findViewById(R.id.edit_search_whole);
        box.setText("外卖");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> {
            layout(a);
            return texts(cases).contains("外卖店的好评运营|");
        });
        assertTrue(cases.findViewById(R.id.tv_search_empty).getVisibility() == View.GONE);
    }

    @Test
    public void aWholeNetworkRecipeShowsItsMaterialsAndSteps() throws Exception {
        final FullNetworkDetailsActivity a = open(FullNetworkDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullNetworkDetailsActivity.class).putExtra("id", "8001"));
        // The detail for id 8001 loads from the server, and the wait lasts until its name and
        // description are bound.
        waitUntil(() -> {
            layout(a);
            return texts(a.getWindow().getDecorView()).contains("酸菜鱼|酸辣开胃的家常鱼。鱼片嫩滑，汤酸爽。|");
        });
        String shown = texts(a.getWindow().getDecorView());
        // Materials appear as name and amount pairs, and each step appears as its label followed
        // by its text.
        assertTrue(shown, shown.contains("草鱼|1条|酸菜|300克|") && shown.contains("步骤2|酸菜炒香加水煮开，下鱼片煮熟。|"));
    }
}
