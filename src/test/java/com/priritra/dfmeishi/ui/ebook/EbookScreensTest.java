package com.priritra.dfmeishi.ui.ebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.home.ReadingMagazinesActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer e-book screens from MainActivity's e-book tab: the yearly volumes and their magazines,
 * the catalogue and its reader, the lock and the buy path, the book library and the searches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EbookScreensTest extends NewScreenTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Starts MainActivity, shows its e-book tab and taps the row with the text; the screen it starts. */
    private Intent fromEbookTab(String row) throws Exception {
        MainActivity main = open(new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main.eBookTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("e-book").getView();
        waitUntil(() -> texts(tab).contains(row + "|"));
        tapRow(tab, row);
        return started(main);
    }

    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Intent intent) throws Exception {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lays the screen out and waits until it shows the text. */
    private static void waitFor(Activity a, String text) throws Exception {
        waitUntil(() -> {
            View decor = a.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 3200);
            return texts(decor).contains(text);
        });
    }

    /** Taps the list row (the RecyclerView's child) that shows the text. */
    private static void tapItem(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("2023", year.getStringExtra("publish_year"));

        MagazineListActivity magazines = open(year);
        waitFor(magazines, "烹饪艺术家2023年第2期|");
        assertEquals(2, magazines.adapter.getData().size());
        tapItem(magazines, "烹饪艺术家2023年第1期");
        Intent catalogue = started(magazines);
        assertStarted(catalogue, BookCatalogueActivity.class);
        assertEquals("521", catalogue.getStringExtra("id"));
        assertEquals(1, catalogue.getIntExtra("type", 0));
    }

    /** The catalogue of a book as the library opens it, logged in as user 1002 (no membership, nothing bought). */
    private BookCatalogueActivity catalogue(String id, String title) throws Exception {
        login(1002);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookCatalogueActivity.class)
                .putExtra("id", id).putExtra("type", 4).putExtra("title", title);
        BookCatalogueActivity catalogue = open(intent);
        waitFor(catalogue, "第二章|");
        return catalogue;
    }

    @Test
    public void aFreeBookOpensInTheReaderWhichStepsThroughItsPages() throws Exception {
        login(1002);
        Intent library = fromEbookTab("精品书库");
        BoutiqueBooksActivity books = open(library);
        books.tabLayout.getTabAt(9).select();
        waitFor(books, "连锁加盟指南|");
        tapItem(books, "连锁加盟指南");
        Intent opened = started(books);
        assertStarted(opened, BookCatalogueActivity.class);
        assertEquals(4, opened.getIntExtra("type", 0));

        BookCatalogueActivity catalogue = open(opened);
        waitFor(catalogue, "第二章|");
        assertEquals(View.GONE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        Intent page = started(catalogue);
        assertStarted(page, ReadingMagazinesActivity.class);
        assertEquals(2, page.getIntExtra("allPage", 0));

        ReadingMagazinesActivity reader = open(page);
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("连锁加盟指南 · 第一章"));
        assertEquals("1/2", reader.pageIndicator.getText().toString());
        reader.nextButton.performClick();
        waitUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("连锁加盟指南 · 第二章"));
        assertEquals("2/2", reader.pageIndicator.getText().toString());
        reader.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最后一页了", ShadowToast.getTextOfLatestToast());
        reader.previousButton.performClick();
        waitUntil(() -> "1/2".contentEquals(reader.pageIndicator.getText()));
    }

    @Test
    public void aPaidBookStaysLockedAfterTheBuyPathUntilTheServerHoldsAPurchase() throws Exception {
        BookCatalogueActivity catalogue = catalogue("571", "前厅服务标准");
        assertEquals(View.VISIBLE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        assertEquals("购买后即可观看", ShadowToast.getTextOfLatestToast());

        // Alipay: the stand-in answers cancelled, the order stays unpaid on the server
        catalogue.orderButton.performClick();
        waitUntil(() -> catalogue.payDialog != null && catalogue.payDialog.isShowing());
        catalogue.confirmPayButton.performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat: no WeChat app takes the request; the cancel WeChat reports reloads the catalogue
        catalogue.orderButton.performClick();
        waitUntil(() -> catalogue.payDialog.isShowing());
        catalogue.weixinPayView.performClick();
        catalogue.confirmPayButton.performClick();
        waitUntil(() -> !catalogue.payNo.isEmpty());
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.priritra.dfmeishi.utils.WechatPayEvent(2030, "-2"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            List<JsonObject> payments = server.store().where("payments", "user_id", "1002");
            assertEquals(2, payments.size());
            assertEquals("1", Store.text(payments.get(0), "pay_type"));
            assertEquals("2", Store.text(payments.get(1), "pay_type"));
            assertEquals("571", Store.text(payments.get(1), "item_id"));
            for (JsonObject p : payments) {
                assertEquals("0", Store.text(p, "status"));
            }
        }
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
        catalogue.loadCatalogue();
        waitUntil(() -> catalogue.bottomLayout.getVisibility() == View.GONE);
        tapItem(catalogue, "第一章");
        assertStarted(started(catalogue), ReadingMagazinesActivity.class);
    }

    @Test
    public void loggedOutTheCatalogueAndItsBuyButtonLeadToLogin() throws Exception {
        BookCatalogueActivity catalogue = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                BookCatalogueActivity.class).putExtra("id", "573").putExtra("type", 4).putExtra("title", "连锁加盟指南"));
        waitFor(catalogue, "第二章|");
        assertEquals(View.VISIBLE, catalogue.bottomLayout.getVisibility());
        tapItem(catalogue, "第一章");
        assertStarted(started(catalogue), LoginActivity.class);
        catalogue.orderButton.performClick();
        assertStarted(started(catalogue), LoginActivity.class);
    }
}
