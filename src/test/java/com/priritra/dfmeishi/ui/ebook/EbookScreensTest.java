/*
 * Robolectric tests drive the e-book screens against the test server and check the intents each
 * tap starts, adapter data, view visibility, toasts and the rows in the server's store.
 * fromEbookTab is the shared way in: it opens MainActivity, switches to the e-book tab, waits for
 * a row and taps it, then returns the intent that tap started. With the main looper paused, posted
 * work runs only when a step idles it or waits on it. Tests that need a user call login(1002)
 * before opening a screen. The store is read and written only inside a lock on the store object.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.home.ReadingMagazinesActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer e-book screens from MainActivity's e-book tab: the yearly volumes and their magazines,
 * the catalogue and its reader, the lock and the buy path, the book library and the searches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EbookScreensTest extends NewScreenTestBase {

    /** Starts MainActivity, shows its e-book tab and taps the row with the text; the screen it starts. */
    private Intent fromEbookTab(String row) throws Exception {
        MainActivity main = open(new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main.eBookTab.performClick();
        // The click's tab switch is posted, and the looper is paused, so without this idle the
        // fragment tagged "e-book" would not be attached yet and getView would fail.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("e-book").getView();
        // Matching the row text plus its "|" separator stops a longer title that starts with the
        // same words from satisfying the wait before the real row is shown.
        waitUntil(() -> texts(tab).contains(row + "|"));
        tapRow(tab, row);
        // The tap hands back the intent MainActivity was asked to start, and each caller asserts
        // its target class.
        return started(main);
    }

    @Test
    public void aYearOfArtistsMagazinesListsItsIssuesAndOpensTheCatalogue() throws Exception {
        Intent years = fromEbookTab("烹饪艺术家");
        assertStarted(years, EBookListActivity.class);
        EBookListActivity list = open(years);
        waitFor(list, "烹饪艺术家2023年鉴|");
        tapItem(list, "烹饪艺术家2023年鉴");
        Intent year = started(list);
        assertStarted(year, MagazineListActivity.class);
        // The volumes list passes the chosen year as a string extra, "2023" for the 2023 volume.
        assertEquals("2023", year.getStringExtra("publish_year"));

        MagazineListActivity magazines = open(year);
        waitFor(magazines, "烹饪艺术家2023年第2期|");
        // Waiting for 第2期 first makes sure the list has arrived; the year then holds exactly two
        // issues.
        assertEquals(2, magazines.adapter.getData().size());
        tapItem(magazines, "烹饪艺术家2023年第1期");
        Intent catalogue = started(magazines);
        assertStarted(catalogue, BookCatalogueActivity.class);
        // Tapping 第1期 gives the catalogue id "521" with type 1, while the library opens its books
        // with type 4.
        assertEquals("521", catalogue.getStringExtra("id"));
        assertEquals(1, catalogue.getIntExtra("type", 0));
    }

    /** The catalogue of a book as the library opens it, logged in as user 1002 (no membership, nothing bought). */
    private BookCatalogueActivity catalogue(String id, String title) throws Exception {
        // Logging in before the screen opens means the catalogue's first load is made for user
        // 1002.
        login(1002);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookCatalogueActivity.class)
                .putExtra("id", id).putExtra("type", 4).putExtra("title", title);
        BookCatalogueActivity catalogue = open(intent);
        // 第二章 is the last chapter row these books show, so seeing it means the whole catalogue has
        // arrived.
        waitFor(catalogue, "第二章|");
        return catalogue;
    }

    @Test
    public void aFreeBookOpensInTheReaderWhichStepsThroughItsPages() throws Exception {
        login(1002);
        Intent library = fromEbookTab("精品书库");
        BoutiqueBooksActivity books = open(library);
        waitForAnswers(); // the first tab's list, asked for on opening, is in before another tab is picked
        // Tab index 9 is the category that lists 连锁加盟指南; selecting it asks the server for that
        // category's books.
        books.tabLayout.getTabAt(9).select();
        waitFor(books, "连锁加盟指南|");
        tapItem(books, "连锁加盟指南");
        Intent opened = started(books);
        assertStarted(opened, BookCatalogueActivity.class);
        assertEquals(4, opened.getIntExtra("type", 0));

        BookCatalogueActivity catalogue = open(opened);
        waitFor(catalogue, "第二章|");
        // For this free book the bottom buy bar stays hidden, and a chapter tap opens the reader
        // instead of showing a toast.
        assertEquals(View.GONE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        Intent page = started(catalogue);
        assertStarted(page, ReadingMagazinesActivity.class);
        // allPage is 2 because the book has two chapters, so the reader's indicator runs 1/2 then
        // 2/2.
        assertEquals(2, page.getIntExtra("allPage", 0));

        ReadingMagazinesActivity reader = open(page);
        // The reader shows each page through loadDataWithBaseURL, and the shadow's record stays
        // null until the first page's answer is in.
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("连锁加盟指南 · 第一章"));
        assertEquals("1/2", reader.pageIndicator.getText().toString());
        reader.nextButton.performClick();
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("连锁加盟指南 · 第二章"));
        assertEquals("2/2", reader.pageIndicator.getText().toString());
        // Next on page 2 of 2 loads nothing and only posts a toast, which the idle lets appear.
        reader.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最后一页了", ShadowToast.getTextOfLatestToast());
        reader.previousButton.performClick();
        // Previous goes back a page, and the indicator text is compared with contentEquals because
        // getText returns a CharSequence.
        waitUntil(() -> "1/2".contentEquals(reader.pageIndicator.getText()));
    }

    @Test
    public void aPaidBookStaysLockedAfterTheBuyPathUntilTheServerHoldsAPurchase() throws Exception {
        // Book 571 is paid and user 1002 has no purchase, so the buy bar shows and a chapter tap
        // gives a toast instead of starting the reader.
        BookCatalogueActivity catalogue = catalogue("571", "前厅服务标准");
        assertEquals(View.VISIBLE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        assertEquals("购买后即可观看", ShadowToast.getTextOfLatestToast());

        // Alipay: the stand-in answers cancelled, the order stays unpaid on the server
        catalogue.orderButton.performClick();
        // The pay dialog is built on the order click, so payDialog can still be null on the first
        // poll.
        waitUntil(() -> catalogue.payDialog != null && catalogue.payDialog.isShowing());
        catalogue.confirmPayButton.performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat: no WeChat app takes the request; the cancel WeChat reports reloads the catalogue
        catalogue.orderButton.performClick();
        waitUntil(() -> catalogue.payDialog.isShowing());
        // Picking the WeChat view before confirming makes this second order a pay_type 2 payment.
        catalogue.weixinPayView.performClick();
        catalogue.confirmPayButton.performClick();
        // payNo is filled once the order exists, so the result event below is posted only after
        // there is an order to report on.
        waitUntil(() -> !catalogue.payNo.isEmpty());
        // The toast is asserted right after post with no idle, so this check relies on the
        // subscriber being called during post.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.priritra.dfmeishi.utils.WechatPayEvent(2030, "-2"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The insert below uses the same lock on the store object.
        synchronized (server.store()) {
            List<JsonObject> payments = server.store().where("payments", "user_id", "1002");
            // One payment per attempt, in order: the first Alipay attempt has pay_type "1", the
            // WeChat one has pay_type "2" for item 571, and both still have status "0".
            assertEquals(2, payments.size());
            assertEquals("1", Store.text(payments.get(0), "pay_type"));
            assertEquals("2", Store.text(payments.get(1), "pay_type"));
            assertEquals("571", Store.text(payments.get(1), "item_id"));
            for (JsonObject p : payments) {
                assertEquals("0", Store.text(p, "status"));
            }
        }
        // The cancel reloads the catalogue, which comes back still locked because no purchase
        // exists yet.
        waitFor(catalogue, "第二章|");
        assertEquals(View.VISIBLE, catalogue.bottomLayout.getVisibility());

        // a purchase the test itself makes unlocks it
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", 1);
        purchase.addProperty("user_id", 1002);
        purchase.addProperty("kind", "magazine");
        purchase.addProperty("item_id", 571);
        purchase.addProperty("price", "35.00");
        purchase.addProperty("create_time", "1700000000");
        synchronized (server.store()) {
            server.store().insert("purchases", purchase);
        }
        // loadCatalogue is called directly to ask the server again, because nothing on screen
        // triggers a reload after the insert.
        catalogue.loadCatalogue();
        waitUntil(() -> catalogue.bottomLayout.getVisibility() == View.GONE);
        tapItem(catalogue, "第一章");
        assertStarted(started(catalogue), ReadingMagazinesActivity.class);
    }

    @Test
    public void loggedOutTheCatalogueAndItsBuyButtonLeadToLogin() throws Exception {
        // Book 573 is the free book from the library test, yet with no login the buy bar shows and
        // both a chapter tap and the order button start LoginActivity.
        BookCatalogueActivity catalogue = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                BookCatalogueActivity.class).putExtra("id", "573").putExtra("type", 4).putExtra("title", "连锁加盟指南"));
        waitFor(catalogue, "第二章|");
        assertEquals(View.VISIBLE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        assertStarted(started(catalogue), LoginActivity.class);
        catalogue.orderButton.performClick();
        assertStarted(started(catalogue), LoginActivity.class);
    }

    @Test
    public void aBookOfTheReadingSeriesShowsItsPriceAndAFreeOneOpensInTheWebReader() throws Exception {
        login(1002);
        // The 餐饮经理人 row opens a volumes list, and its 2020 entry leads to the reading series
        // screen.
        EBookListActivity managers = open(fromEbookTab("餐饮经理人"));
        waitFor(managers, "2020餐饮人爱读|");
        tapItem(managers, "2020餐饮人爱读");
        Intent reading = started(managers);
        assertStarted(reading, com.priritra.dfmeishi.ui.home.CaterersReadingActivity.class);
        Activity series = open(reading);
        waitFor(series, "餐饮人爱读·试读本|");
        tapItem(series, "餐饮人爱读·开店手册");
        Intent paid = started(series);
        // The paid title's id "501" is what the detail screen loads.
        assertEquals("501", paid.getStringExtra("id"));
        EbookDetailsActivity detail = open(paid);
        // The price arrives with the detail answer, so waiting for ¥28.00 means the whole detail
        // is in before the other views are checked.
        waitUntil(() -> "¥28.00".contentEquals(detail.priceView.getText()));
        assertEquals("餐饮人爱读·开店手册", detail.titleView.getText().toString());
        // For a paid book the membership block shows and the read button is hidden.
        assertEquals(View.VISIBLE, detail.membershipLayout.getVisibility());
        assertEquals(View.GONE, detail.buyButton.getVisibility());

        // The series screen is still open, so its free title can be tapped without going back.
        tapItem(series, "餐饮人爱读·试读本");
        EbookDetailsActivity free = open(started(series));
        waitUntil(() -> "免费".contentEquals(free.priceView.getText()));
        assertEquals(View.VISIBLE, free.buyButton.getVisibility());
        free.buyButton.performClick();
        Intent read = started(free);
        assertStarted(read, ReadingEBooksActivity.class);
        ReadingEBooksActivity web = open(read);
        // The free book is read in a WebView loading the server's page URL for book 505.
        assertEquals("http://m.appserver.example/book/505.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void theBookSearchPagesAllBooksThenFindsTheWordAndRefusesAnEmptyOne() throws Exception {
        SearchBooksActivity search = open(fromEbookTab("搜索电子书"));
        // Opening lists all books ten to a page; the 正在加载 footer means the second page was asked
        // for, and it brings the count to 20.
        waitUntil(() -> search.adapter.getData().size() == 10);
        waitFor(search, "正在加载");
        waitUntil(() -> search.adapter.getData().size() == 20);

        // An empty word gets a toast asking for input.
        search.searchEdit.setText("");
        search.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.searchEdit.setText("流行酱汁");
        search.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // 流行酱汁 matches four books.
        waitUntil(() -> search.adapter.getData().size() == 4);
        waitFor(search, "流行酱汁·川香红油|");
        // Results open different screens: 潮汕沙茶 opens a detail page, while 川香红油 opens the catalogue
        // with id "511".
        tapItem(search, "流行酱汁·潮汕沙茶");
        assertStarted(started(search), EbookDetailsActivity.class);
        tapItem(search, "流行酱汁·川香红油");
        Intent catalogue = started(search);
        assertStarted(catalogue, BookCatalogueActivity.class);
        assertEquals("511", catalogue.getStringExtra("id"));

        search.searchEdit.setText("没有这本书");
        search.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A word with no match shows the empty layout.
        waitUntil(() -> search.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMagazineSearchFindsPagesAndOpensTheCatalogueAtThePage() throws Exception {
        SearchBooksActivity books = open(fromEbookTab("搜索电子书"));
        books.magazineEntry.performClick();
        MagazineSearchActivity search = open(started(books));
        // -
        waitForAnswers(); // the search for a hot word on opening is in before a word is typed
        search.searchEdit.setText("烤羊排");
        search.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers(); // the hot word's rows may show the same issue
        waitFor(search, "烹饪艺术家2024年第2期|");
        // 烤羊排 matches five magazine pages, one of them in 2024 issue 2.
        assertEquals(5, search.adapter.getData().size());
        tapItem(search, "烹饪艺术家2024年第2期");
        // With no login a result starts LoginActivity; after login(1002) the same row opens the
        // catalogue of issue "524" with the matched page's content as an extra.
        assertStarted(started(search), LoginActivity.class);

        login(1002);
        tapItem(search, "烹饪艺术家2024年第2期");
        Intent catalogue = started(search);
        assertStarted(catalogue, BookCatalogueActivity.class);
        assertEquals("524", catalogue.getStringExtra("id"));
        assertEquals("名厨访谈·烤羊排", catalogue.getStringExtra("content"));
    }

    @Test
    public void pullingTheMagazineSearchDownRepeatsTheShownSearch() throws Exception {
        MagazineSearchActivity search = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MagazineSearchActivity.class));
        waitForAnswers();
        // keyword holds the word the screen searched for on opening, and the refresh must search
        // for that same word again.
        String word = search.keyword;
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // directly acts like a pull-down without a touch gesture.
        org.robolectric.util.ReflectionHelpers.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>getField(
                search.refreshLayout, "mListener").onRefresh();
        waitForAnswers();
        assertTrue(search.adapter.getData().size() > 0);
        for (com.priritra.dfmeishi.bean.MagazineSearchBean.DataBean.MagazineListBean row : search.adapter.getData()) {
            // Each row must contain the word in its name or its title, and the message names the
            // row that fails.
            assertTrue(row.getName() + " " + row.getTitle(), row.getName().contains(word) || row.getTitle().contains(word));
        }
    }

    @Test
    public void theLibraryShowsItsShelvesCategoriesAndLabels() throws Exception {
        DatabaseActivity library = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DatabaseActivity.class));
        waitFor(library, "员工培训一百问|");
        // 厨房管理 is a category row on the library page, and it opens BookListActivity listing that
        // category's books.
        tapItem(library, "厨房管理");
        Intent category = started(library);
        assertStarted(category, BookListActivity.class);
        BookListActivity kitchen = open(category);
        waitFor(kitchen, "厨房成本控制|");
        assertTrue(texts(kitchen.getWindow().getDecorView()).contains("后厨标准化手册|"));

        library.findViewById(R.id.database_more).performClick();
        TxtListActivity labels = open(started(library));
        waitFor(labels, "营销策划|");
        // The labels list shows nine entries, and tapping 营销策划 narrows the same adapter to two.
        assertEquals(9, labels.magazineAdapter.getData().size());
        textView(labels.getWindow().getDecorView(), "营销策划").performClick();
        waitUntil(() -> labels.magazineAdapter.getData().size() == 2);
    }
}
