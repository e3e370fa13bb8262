/*
 * Exercises the magazine, book and course screens reached from PanelHostActivity's tabs against
 * the replacement server. Each screen is opened by the test itself from the Intent its predecessor
 * started, and rows are found by their exact text after a layout pass, climbed to their
 * RecyclerView child and tapped. The extras of the next Intent are then checked. Purchases are
 * inserted, and payments read, directly in the server's store while holding the store's lock.
 * Every controller built here is kept in opened and destroyed after the test.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.MagazineDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMoreListActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older magazine screens from the host's tabs: the magazine lists, a magazine's catalogue with
 * its lock and buy path, the page reader, the searches, the reading series and the bought magazines.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MagazineScreensTest extends HostTestBase {

    /**
     * Controllers of every screen open() built, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Newest first, so a screen goes before the one that started it. JUnit runs this subclass
        // @After before HostTestBase's stopAll, so these screens are gone before the host is
        // destroyed and the server stops.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Intent intent) throws Exception {
        // The class comes from the Intent's component, so any started Intent can be opened. The
        // cast is unchecked, so a wrong A only fails where the caller assigns the result.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; the looper is then idled so
        // work posted during those steps runs before the test looks at the screen.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lays the screen out and waits until it shows the text. */
    private static void waitFor(Activity a, String text) throws Exception {
        // The screen is laid out again on every poll, because list rows bind only during a layout
        // pass and the server's answer arrives on another thread.
        waitUntil(() -> texts(laidOut(a)).contains(text));
    }

    private static View laidOut(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A taller window than HostTestBase's 1600 px, so more rows of the longer screens are
        // bound and findable.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 3200);
        return decor;
    }

    /** Taps the list row (the RecyclerView's child) that shows the text. */
    private static void tapItem(Activity a, String text) {
        // The text must match a TextView exactly and must sit inside a RecyclerView row; the loop
        // climbs parents until the next parent is the list, so the tapped view is the row's
        // itemView.
        View v = textView(laidOut(a), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /**
     * Depth-first in child order, so the first match in the tree wins when two views show the same
     * text.
     */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the activity started last. */
    private static Intent startedBy(Activity a) {
        // Each call takes the started Intent off the queue, so two calls in a row return two
        // different starts. The application's queue covers screens started from the application
        // context.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        return next;
    }

    /**
     * Writes a purchase row straight into the store, bypassing the pay path. The lock keeps nextId
     * and insert together, so the server's threads cannot take the same id in between.
     */
    private void buy(int userId, String kind, int itemId) {
        JsonObject row = new JsonObject();
        synchronized (server.store()) {
            row.addProperty("id", server.store().nextId("purchases", "id"));
            row.addProperty("user_id", userId);
            row.addProperty("kind", kind);
            row.addProperty("item_id", itemId);
            row.addProperty("price", "30.00");
            row.addProperty("create_time", "1700000000");
            server.store().insert("purchases", row);
        }
    }

    /** The artists' magazines as the home tab's 烹饪艺术家 button opens them. */
    private MagazineMoreListActivity artistsFromTheHomeTab() throws Exception {
        startHost();
        // started() reads the Intent from the host, since the home tab's button starts the list
        // from the host activity.
        tap(tab(R.id.tab_home).getView().findViewById(R.id.newhome_Artist_btn));
        Intent more = started();
        assertStarted(more, MagazineMoreListActivity.class);
        assertEquals("1", more.getStringExtra("difference"));
        MagazineMoreListActivity list = open(more);
        // The list counts as loaded once its oldest issue, the last row, is shown.
        waitFor(list, "22年第1期|");
        return list;
    }

    @Test
    public void theArtistsMagazinesListFromTheServerAndOpenForLoggedInUsers() throws Exception {
        // Logged out, a tap opens LoginActivity. After login(1002) the same list, without being
        // reopened, opens the catalogue, so the login check happens on each tap. Issue 24年第2期 goes
        // to ArtistDetailsActivity (524, sauce 2), while 23年第2期 goes to CanYinRenDetailActivity
        // (522, type 2).
        MagazineMoreListActivity list = artistsFromTheHomeTab();
        assertTrue(texts(laidOut(list)).contains("烹饪艺术家|24年第2期|24年第1期|23年第2期|23年第1期|22年第2期|22年第1期|"));
        tapItem(list, "24年第2期");
        assertStarted(startedBy(list), LoginActivity.class);

        login(1002);
        tapItem(list, "24年第2期");
        Intent catalogue = startedBy(list);
        assertStarted(catalogue, ArtistDetailsActivity.class);
        assertEquals("524", catalogue.getStringExtra("artistid"));
        assertEquals("烹饪艺术家2024年第2期", catalogue.getStringExtra("artistitle"));
        assertEquals("2", catalogue.getStringExtra("sauceid"));
        tapItem(list, "23年第2期");
        Intent web = startedBy(list);
        assertStarted(web, CanYinRenDetailActivity.class);
        assertEquals("522", web.getStringExtra("id"));
        assertEquals("2", web.getStringExtra("type"));
    }

    @Test
    public void aMagazineStaysLockedThroughTheBuyPathAndABoughtOneReadsPageByPage() throws Exception {
        // Logged in before the host starts, so the list opens the catalogue directly.
        login(1002);
        MagazineMoreListActivity list = artistsFromTheHomeTab();
        tapItem(list, "23年第1期");
        ArtistDetailsActivity magazine = open(startedBy(list));
        waitFor(magazine, "创意小龙虾|");
        assertTrue(texts(laidOut(magazine)).startsWith("烹饪艺术家2023年第1期|"));
        // The bottom buy bar shows while the issue is unbought, and tapping a page only toasts.
        assertEquals(View.VISIBLE, magazine.findViewById(R.id.artistd_detail_bottom).getVisibility());
        tapItem(magazine, "封面故事");
        waitUntil(() -> "购买后即可观看".equals(lastToast()));

        // Confirming a single buy makes a payment row (item 521, amount 30, status 0) but the pay
        // attempt ends in failure, and the bar stays.
        tap(magazine.findViewById(R.id.artistd_detail_danben));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt));
        waitUntil(() -> "支付失败".equals(lastToast()));
        synchronized (server.store()) {
            JsonObject payment = server.store().find("payments", "user_id", "1002");
            assertEquals("521", Store.text(payment, "item_id"));
            assertEquals("30", Store.text(payment, "amount"));
            assertEquals("0", Store.text(payment, "status"));
        }
        assertEquals(View.VISIBLE, magazine.findViewById(R.id.artistd_detail_bottom).getVisibility());

        // After the purchase row is in, pausing and resuming the catalogue lets it ask again, and
        // the bar goes once the purchase is seen.
        buy(1002, "magazine", 521);
        opened.get(opened.size() - 1).pause().resume();
        waitUntil(() -> magazine.findViewById(R.id.artistd_detail_bottom).getVisibility() == View.GONE);
        tapItem(magazine, "封面故事");
        // The poll is written out here because started() asserts at once, while the page opens
        // only after an answer. The loop stops on an Intent or after 15 s, and assertNotNull then
        // catches the timeout.
        Intent page = null;
        for (long end = System.currentTimeMillis() + 15000; page == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            page = shadowOf(magazine).getNextStartedActivity();
        }
        assertNotNull(page);
        assertStarted(page, MagazineDetailActivity.class);
        assertEquals("封面故事", page.getStringExtra("pagetitle"));
        MagazineDetailActivity reader = open(page);
        // the reader adds its WebView when the page's answer is in
        WebView[] web = new WebView[1];
        waitUntil(() -> (web[0] = find(reader.getWindow().getDecorView(), WebView.class)) != null
                && shadowOf(web[0]).getLastLoadDataWithBaseURL() != null
                && shadowOf(web[0]).getLastLoadDataWithBaseURL().data.contains("烹饪艺术家2023年第1期 · 封面故事"));
        // The first next shows the second page's HTML and title; tapping on past the end gives the
        // last-page toast.
        tap(reader.findViewById(R.id.nextpage_btn));
        waitUntil(() -> shadowOf(web[0]).getLastLoadDataWithBaseURL().data.contains("名厨访谈·烤羊排"));
        assertEquals("名厨访谈·烤羊排", ((TextView) reader.findViewById(R.id.pagetitle_tv)).getText().toString());
        tap(reader.findViewById(R.id.nextpage_btn));
        tap(reader.findViewById(R.id.nextpage_btn));
        assertEquals("最后一页了", lastToast());
    }

    @Test
    public void aCourseBookFromTheBookTabStaysLockedWhenThePaidAnswerIsNotConfirmedByTheServer() throws Exception {
        login(1002);
        // Checking the radio button switches to the book tab; pager page 1 is the one holding the
        // kitchen course list.
        startHost();
        ((android.widget.RadioButton) host.findViewById(R.id.cll_mod_main_tab_book)).setChecked(true);
        ((android.support.v4.view.ViewPager) host.findViewById(R.id.book_cvp)).setCurrentItem(1);
        RecyclerView kitchen = host.findViewById(R.id.magazinement_chufang_rv);
        // Two course rows are expected; the first opens course 542 priced 30.00.
        waitUntil(() -> count(kitchen) == 2);
        tapRow(kitchen, 0);
        Intent course = started();
        assertStarted(course, com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity.class);
        assertEquals("542", course.getStringExtra("id"));
        Activity detail = open(course);
        waitFor(detail, "单本购买￥30.00元|");
        assertEquals("厨房成本控制", ((TextView) detail.findViewById(R.id.kecheng_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.kecheng_bottom_fvip).getVisibility());

        // Alipay answers paid (the test's own answer) for the order the server made; the server's
        // pay status still says unpaid
        com.alipay.sdk.app.PayTask.setTestAnswer(order -> {
            String biz = java.net.URLDecoder.decode(order.substring(order.indexOf("biz_content=") + 12),
                    java.nio.charset.StandardCharsets.UTF_8);
            String tradeNo = com.google.gson.JsonParser.parseString(biz).getAsJsonObject().get("out_trade_no").getAsString();
            java.util.Map<String, String> paid = new java.util.HashMap<>();
            paid.put("resultStatus", "9000");
            paid.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tradeNo + "\"}}");
            return paid;
        });
        // The finally clears the canned answer even if the wait times out, so later tests pay with
        // no test answer.
        try {
            tap(detail.findViewById(R.id.kecheng_bottom_danben_img));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.querenzhifu_bt));
            waitUntil(() -> "支付失败".equals(lastToast()));
        } finally {
            com.alipay.sdk.app.PayTask.setTestAnswer(null);
        }
        // The payment row stays at status 0, and the screen keeps its unbought layout: fvip
        // visible, kecheng_bottom_img gone.
        synchronized (server.store()) {
            JsonObject payment = server.store().find("payments", "user_id", "1002");
            assertEquals("542", Store.text(payment, "item_id"));
            assertEquals("0", Store.text(payment, "status"));
        }
        laidOut(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.kecheng_bottom_fvip).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.kecheng_bottom_img).getVisibility());
    }

    @Test
    public void theBookSearchFromATabKeywordKeepsItsHistoryAndClearsIt() throws Exception {
        login(1002);
        startHost();
        ((android.widget.RadioButton) host.findViewById(R.id.cll_mod_main_tab_book)).setChecked(true);
        layout();
        // The hot list is expected to hold 4 rows once the book tab's answer is in.
        waitUntil(() -> count(host.findViewById(R.id.recommendd_hotrecyclerview)) == 4);
        com.sunfusheng.marqueeview.MarqueeView words = host.findViewById(R.id.recommendd_mv);
        // The marquee word becomes the search box's hint. With an empty box, the first search
        // action only copies the hint into the text, and the second runs the search.
        tap(textView(words, "酱汁"));
        Intent search = started();
        assertStarted(search, com.priritra.dfmeishi.module.booksearch.BookSearchActivity.class);
        Activity books = open(search);
        android.widget.EditText word = books.findViewById(R.id.book_search_et);
        assertEquals("酱汁", word.getHint().toString());
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("酱汁", word.getText().toString());
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(books, "流行酱汁·日式照烧|");
        assertTrue(texts(laidOut(books)).contains("流行酱汁·川香红油|"));
        tapItem(books, "流行酱汁·川香红油");
        Intent sauce = startedBy(books);
        assertStarted(sauce, ArtistDetailsActivity.class);
        assertEquals("511", sauce.getStringExtra("artistid"));
        assertEquals("3", sauce.getStringExtra("sauceid"));

        // A copy of the same Intent opens a fresh screen. Its history holds the one word searched;
        // clearing empties it. With both text and hint empty, a search only toasts, and a further
        // reopen still shows no history, so the clear is kept.
        Activity again = open(new Intent(search));
        RecyclerView history = again.findViewById(R.id.lishi_rv);
        assertEquals(1, count(history));
        tap(again.findViewById(R.id.clear_img));
        assertEquals(0, count(history));
        android.widget.EditText empty = again.findViewById(R.id.book_search_et);
        empty.setHint("");
        empty.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, count(open(new Intent(search)).findViewById(R.id.lishi_rv)));
    }

    @Test
    public void aBookSearchOfMoreThanAPageLoadsTheNextPage() throws Exception {
        // Opened without login. The condition's laidOut call is always non-null and is there only
        // to lay out on each poll, so the list binds far enough to load its second page; 15 rows
        // in all are expected.
        Activity books = open(new Intent(RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.booksearch.BookSearchActivity.class));
        android.widget.EditText word = books.findViewById(R.id.book_search_et);
        word.setText("味道世界");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = books.findViewById(R.id.search_list_rv);
        waitUntil(() -> laidOut(books) != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 15);
    }

    @Test
    public void theMagazineSearchFindsPagesAndAnEmptyWordSearchesTheDefault() throws Exception {
        login(1002);
        MagazineMoreListActivity list = artistsFromTheHomeTab();
        // The search screen searches a word as soon as it opens, behind a progress dialog, so the
        // test waits for that dialog to close before typing.
        tap(list.findViewById(R.id.sousuo_tv));
        Activity search = open(startedBy(list));
        // the answer for the word it searches on opening is in (its progress dialog gone) before a word is typed
        waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.widget.EditText word = search.findViewById(R.id.et_word);
        word.setText("小龙虾");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // its answer is in (the word searched on opening may have been 小龙虾 too)
        waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> texts(laidOut(search)).contains("创意小龙虾|") && !texts(laidOut(search)).contains("烤羊排"));
        // An empty word searches the default, whose results include 烤羊排 and none of 小龙虾; the
        // tapped result carries its name along with ids 524 and sauce 2.
        word.setText("");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(laidOut(search)).contains("名厨访谈·烤羊排|") && !texts(laidOut(search)).contains("小龙虾"));
        tapItem(search, "名厨访谈·烤羊排");
        Intent magazine = startedBy(search);
        assertStarted(magazine, ArtistDetailsActivity.class);
        assertEquals("524", magazine.getStringExtra("artistid"));
        assertEquals("2", magazine.getStringExtra("sauceid"));
        assertEquals("名厨访谈·烤羊排", magazine.getStringExtra("name"));
    }

    @Test
    public void theMagazineSearchLoadsTheNextPageAfterAFullOne() throws Exception {
        // Opened without login. The first wait covers the search the screen runs on opening.
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(),
                com.priritra.dfmeishi.module.home.magazinesearch.MagazineSearchActivity.class));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        android.widget.EditText word = search.findViewById(R.id.et_word);
        word.setText("期");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.magazinesearch_xrv);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // 36 pages match: a full page of 20, then the 16 after it
        waitUntil(() -> {
            // Scrolling to the last row and laying out on each poll triggers the adapter's
            // next-page load. The wait ends at 36 rows (20 + 16) with the dialog closed, and the
            // exact assert below checks nothing more was appended.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            laidOut(search);
            return rows.getData().size() >= 36 && !ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals(36, rows.getData().size());
    }

    @Test
    public void boughtMagazinesFromTheMineTabAndTheMagazineHomeBehindTheirEmptyPage() throws Exception {
        login(1002);
        startHost();
        ((android.widget.RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        layout();
        // The mine tab's bought magazines start on the flipper's child 1, the empty page, whose
        // action opens the magazine home.
        tap(tab(R.id.tab_mine).getView().findViewById(R.id.mine_book_tv));
        Intent bought = started();
        assertStarted(bought, com.priritra.dfmeishi.module.mine.mymagazine.MyBuyMagazineActivity.class);
        Activity none = open(bought);
        android.widget.ViewFlipper pages = none.findViewById(R.id.wenda_page);
        waitUntil(() -> pages.getDisplayedChild() == 1);
        assertEquals("您还没有购买杂志", ((TextView) none.findViewById(R.id.default_empty).findViewById(R.id.cll_comp_describe)).getText().toString());
        tap(none.findViewById(R.id.default_empty).findViewById(R.id.cll_comp_action));
        Intent home = startedBy(none);
        assertStarted(home, com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity.class);
        Activity magazines = open(home);
        waitFor(magazines, "流行酱汁·日式照烧|");
        assertTrue(texts(laidOut(magazines)).contains("24年第2期|24年第1期|23年第2期|23年第1期|22年第2期|22年第1期|"));
        tapItem(magazines, "流行酱汁·日式照烧");
        Intent sauce = startedBy(magazines);
        assertStarted(sauce, ArtistDetailsActivity.class);
        assertEquals("514", sauce.getStringExtra("artistid"));
        assertEquals("流行酱汁·日式照烧", sauce.getStringExtra("artistitle"));
        assertEquals("3", sauce.getStringExtra("sauceid"));

        buy(1002, "magazine", 533);
        // The same Intent is opened again as a new screen, which asks the server after the
        // purchase row for 533 is in and so lists that issue.
        Activity some = open(bought);
        waitFor(some, "24年第1期|");
        tapItem(some, "24年第1期");
        Intent magazine = startedBy(some);
        assertStarted(magazine, ArtistDetailsActivity.class);
        assertEquals("533", magazine.getStringExtra("artistid"));
        assertEquals("2", magazine.getStringExtra("sauceid"));
    }

    @Test
    public void theMagazineHomeShowsASeriesOfFewerThanSixIssues() throws Exception {
        // With these two ebook rows removed under the store's lock, both series lists on the
        // magazine home count five rows.
        synchronized (server.store()) {
            server.store().remove("ebooks", server.store().find("ebooks", "id", "526"));
            server.store().remove("ebooks", server.store().find("ebooks", "id", "536"));
        }
        Activity magazines = open(new Intent(RuntimeEnvironment.getApplication(), com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity.class));
        waitFor(magazines, "流行酱汁·日式照烧|");
        assertEquals(5, count(magazines.findViewById(R.id.home_yishujiapageRecycler)));
        assertEquals(5, count(magazines.findViewById(R.id.home_jinglirenpageRecycler)));
    }

    @Test
    public void theReadingSeriesOpensItsBooksAndAFreeOneReadsOnTheWeb() throws Exception {
        login(1002);
        startHost();
        // The reading series lists a paid book priced 28.00 and a free one. For the free one the
        // novip group is hidden and the buy button opens the web reader, which loads the URL
        // passed in its extra.
        tap(tab(R.id.tab_home).getView().findViewById(R.id.newhome_aidumore));
        Intent series = started();
        assertStarted(series, com.priritra.dfmeishi.module.ebook.CanYinRenActivity.class);
        Activity books = open(series);
        waitFor(books, "餐饮人爱读·试读本|");
        tapItem(books, "餐饮人爱读·开店手册");
        Intent paid = startedBy(books);
        assertStarted(paid, CanYinRenDetailActivity.class);
        Activity detail = open(paid);
        waitFor(detail, "单本购买￥28.00元|");

        // The series screen is still open, so its list can be tapped again after the paid book's
        // detail.
        tapItem(books, "餐饮人爱读·试读本");
        Activity free = open(startedBy(books));
        waitUntil(() -> free.findViewById(R.id.novip_rg).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, free.findViewById(R.id.canyinrendetail_buy).getVisibility());
        tap(free.findViewById(R.id.canyinrendetail_buy));
        Intent web = startedBy(free);
        assertStarted(web, com.priritra.dfmeishi.module.ebook.CanYinRenWebBookActivity.class);
        assertEquals("http://m.appserver.example/book/505.html", web.getStringExtra("url"));
        Activity reader = open(web);
        assertEquals("http://m.appserver.example/book/505.html",
                shadowOf(find(reader.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aYearOfArtistsMagazinesFromTheHomeTabsNavigationListsItsIssues() throws Exception {
        login(1002);
        startHost();
        RecyclerView navigation = tab(R.id.tab_home).getView().findViewById(R.id.newhome_fenleirv);
        // Position 7 counts header rows as tapRow does; that navigation row opens the yearbook
        // list.
        tapRow(navigation, 7);
        Intent years = started();
        assertStarted(years, com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.NewRedBookListActivity.class);
        Activity yearbooks = open(years);
        waitFor(yearbooks, "烹饪艺术家2023年鉴|");
        tapItem(yearbooks, "烹饪艺术家2023年鉴");
        Intent year = startedBy(yearbooks);
        // Only the year extra is checked on this Intent; open() resolves the screen from its
        // component.
        assertEquals("2023", year.getStringExtra("publish_year"));
        Activity issues = open(year);
        waitFor(issues, "烹饪艺术家2023年第2期|");
        // Each issue row shows its title followed by its price, ￥30 here.
        assertTrue(texts(laidOut(issues)).contains("烹饪艺术家2023年第1期|￥30|"));
        tapItem(issues, "烹饪艺术家2023年第1期");
        Intent magazine = startedBy(issues);
        assertStarted(magazine, ArtistDetailsActivity.class);
        assertEquals("521", magazine.getStringExtra("artistid"));
    }

    @Test
    public void theMagazineHomeShowsASauceListOfFewerThanThree() throws Exception {
        synchronized (server.store()) {
            // Every jiangzhi shelf row except 514 is removed, leaving a sauce list of one. The
            // test then only requires the home to load and show that row; no count is asserted.
            for (JsonObject row : server.store().where("ebooks", "shelf", "jiangzhi")) {
                if (!"514".equals(Store.text(row, "id"))) {
                    server.store().remove("ebooks", row);
                }
            }
        }
        Activity magazines = open(new Intent(RuntimeEnvironment.getApplication(),
                com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity.class));
        waitFor(magazines, "流行酱汁·日式照烧|");
    }
}
