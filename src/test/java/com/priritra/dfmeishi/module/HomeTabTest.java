/*
 * Starts the host, waits until the home tab's recipe list holds six rows, then checks each
 * section's rows and counts against the server's data. Some tests change server.store() first so
 * the home page loads a different answer, and others tap items, the banner, search and the e-book
 * advert and check the intent each one starts. home returns the home tab fragment's view, so the
 * list lookups only work after startHost. The sign-in test goes through the sign dialog twice and
 * checks that only the first sign earns a red bean.
 */
package com.priritra.dfmeishi.module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailActivity;
import com.priritra.dfmeishi.module.home.SearchActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab (NewHomeFragement): its feed from the server, refresh, opening items, sign-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabTest extends HostTestBase {

    private View home() {
        // The view of the fragment behind tab_home; it stays null until the host has created that
        // tab.
        return tab(R.id.tab_home).getView();
    }

    private RecyclerView list(int id) {
        return home().findViewById(id);
    }

    private void startAndLoad() throws Exception {
        startHost();
        // Six recipes in the first list is taken as the sign that the home page's answer has been
        // shown.
        waitUntil(() -> count(list(R.id.newhome_CaiPurecyclerview)) == 6);
        layout();
    }

    @Test
    public void showsTheServersFeedAndKeepsTheSplashAdverts() throws Exception {
        startAndLoad();
        // Each recipe row gives name, price label and view count; the first is free and the second
        // is priced at 12.
        assertTrue(texts(list(R.id.newhome_CaiPurecyclerview)).startsWith("水煮鱼|免费查看|1520人浏览|宫保鸡丁|12红豆|"));
        assertEquals(3, count(list(R.id.newhome_aidubook_rv)));
        assertEquals(3, count(list(R.id.newhome_jiangzhibook_rv)));
        assertTrue(texts(list(R.id.newhome_redbook_rv)).startsWith("2024年第2期|"));
        assertEquals(3, count(list(R.id.newhome_yellowbook_rv)));
        assertEquals(2, count(list(R.id.newhome_ktp_rv)));
        assertEquals(2, count(list(R.id.newhome_jtp_rv)));
        assertEquals(5, count(list(R.id.newhome_curriculum_rv)));
        assertTrue(texts(list(R.id.newhome_vipbook_rv)).startsWith("VIP私房川菜|￥99.00|1200浏览|"));
        assertEquals(4, count(list(R.id.newhome_zhuanticp)));
        assertEquals("川味小吃专题", ((TextView) home().findViewById(R.id.newhome_ztcp_onetitle)).getText().toString());
        // find looks inside the banner view for its ViewPager, whose adapter holds three pages.
        ViewPager banner = find(home().findViewById(R.id.newhome_banner), ViewPager.class);
        assertEquals(3, banner.getAdapter().getCount());
        // The splash adverts are kept in the "sp_demo" preferences under
        // KEY_NewUserModel_LIST_DATA, and the stored text names an advert and its image.
        String adverts = RuntimeEnvironment.getApplication().getSharedPreferences("sp_demo", Context.MODE_PRIVATE)
                .getString("KEY_NewUserModel_LIST_DATA", "");
        assertTrue(adverts, adverts.contains("会员专区") && adverts.contains("banner/home1.jpg"));
    }

    @Test
    public void aMagazineNamedWithoutAYearShowsItsWholeName() throws Exception {
        // Both renames are made while holding the store's lock, so they go in together.
        synchronized (server.store()) {
            server.store().find("ebooks", "id", "524").addProperty("name", "烹饪艺术家特刊");
            server.store().find("ebooks", "id", "534").addProperty("name", "餐饮经理人特刊");
        }
        startAndLoad();
        // With no year in the name, the magazine row shows the whole name.
        assertTrue(texts(list(R.id.newhome_redbook_rv)).contains("烹饪艺术家特刊|"));
        assertTrue(texts(list(R.id.newhome_yellowbook_rv)).contains("餐饮经理人特刊|"));
    }

    @Test
    public void fourSpecialSubjectsShowTheLastThree() throws Exception {
        // subList(4, 11) removes the special subjects at indexes 4 to 10, seven of them; after
        // that the section shows three.
        for (JsonObject subject : server.store().where("subjects", "kind", "special").subList(4, 11)) {
            server.store().remove("subjects", subject);
        }
        startAndLoad();
        assertEquals(3, count(list(R.id.newhome_zhuanticp)));
    }

    @Test
    public void pullToRefreshLoadsTheServersNewState() throws Exception {
        startAndLoad();
        // A new cookbook with sort 0 and price "0.00", which the refreshed list shows first.
        JsonObject dish = new JsonObject();
        dish.addProperty("id", 399);
        dish.addProperty("name", "开水白菜");
        dish.addProperty("price", "0.00");
        dish.addProperty("video_id", "0");
        dish.addProperty("view_number", "1");
        dish.addProperty("sort", 0);
        server.store().insert("cookbooks", dish);
        pull((SwipeRefreshLayout) home().findViewById(R.id.newhome_srl));
        waitUntil(() -> {
            layout();
            return texts(list(R.id.newhome_CaiPurecyclerview)).startsWith("开水白菜|");
        });
        // After the refresh's answer the refresh indicator has stopped.
        assertTrue(!((SwipeRefreshLayout) home().findViewById(R.id.newhome_srl)).isRefreshing());
    }

    @Test
    public void openingItemsStartsTheirScreens() throws Exception {
        startAndLoad();
        // Recipe rows open CookMenuDetailAcitivity with the recipe's id.
        tapRow(list(R.id.newhome_CaiPurecyclerview), 0);
        Intent recipe = started();
        assertStarted(recipe, CookMenuDetailAcitivity.class);
        assertEquals("301", recipe.getStringExtra("id"));

        tapRow(list(R.id.newhome_ktp_rv), 0);
        Intent post = started();
        assertStarted(post, CardDetailActivity.class);
        assertEquals("609", post.getStringExtra("id"));
        // The post row passes its id and label "2" to CardDetailActivity.
        assertEquals("2", post.getStringExtra("label"));

        tapRow(list(R.id.newhome_aidubook_rv), 0);
        Intent book = started();
        assertStarted(book, CanYinRenDetailActivity.class);
        assertEquals("504", book.getStringExtra("id"));
        // The book row opens CanYinRenDetailActivity with id 504 and type "1".
        assertEquals("1", book.getStringExtra("type"));

        tapRow(list(R.id.newhome_redbook_rv), 0);
        Intent magazine = started();
        assertStarted(magazine, ArtistDetailsActivity.class);
        assertEquals("524", magazine.getStringExtra("artistid"));
        // The red book row opens ArtistDetailsActivity with artistid 524 and sauceid "2".
        assertEquals("2", magazine.getStringExtra("sauceid"));

        ViewPager banner = find(home().findViewById(R.id.newhome_banner), ViewPager.class);
        // Tapping the first banner page opens WebActivity with the advert's link as the url extra.
        tap(banner.getChildAt(0));
        Intent web = started();
        assertStarted(web, WebActivity.class);
        assertEquals("http://m.appserver.example/", web.getStringExtra("url"));

        tap(home().findViewById(R.id.newhome_search_img));
        Intent search = started();
        assertStarted(search, SearchActivity.class);
        // Search opens at curPos "0".
        assertEquals("0", search.getStringExtra("curPos"));

        // the e-book advert (type 15) opens the book it names
        tap(home().findViewById(R.id.newhome_ebook_left));
        Intent advert = started();
        assertStarted(advert, CanYinRenDetailActivity.class);
        assertEquals("501", advert.getStringExtra("id"));
    }

    @Test
    public void signingInOncePerDayEarnsOneRedBean() throws Exception {
        login(1001);
        startAndLoad();
        // The sign-in image opens a dialog; tapping its newsingnin_img sends the sign.
        tap(home().findViewById(R.id.newhome_signin_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.newsingnin_img));
        waitUntil(() -> "签到成功！红豆+1！".equals(lastToast()));
        final JsonObject user = server.store().find("users", "user_id", "1001");
        // The balance rises to "1.00" after the server's answer, so it is polled for.
        waitUntil(() -> "1.00".equals(Store.text(user, "balance")));
        // the sign's answer (the user signed in today; the home page asked for again) and the first reload are in
        com.priritra.dfmeishi.NewScreenTestBase.waitForAnswers();

        // A second sign on the same day is refused, and the store keeps a single signs row for
        // 1001.
        tap(home().findViewById(R.id.newhome_signin_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.newsingnin_img));
        waitUntil(() -> "您已经签到过了，明天再来！".equals(lastToast()));
        assertEquals(1, server.store().where("signs", "user_id", "1001").size());
    }

    @Test
    public void loggedOutRefreshOfTheBatchAsksForLogin() throws Exception {
        startAndLoad();
        // Without a login, tapping newhome_huanyipi shows the login toast instead of loading a new
        // batch.
        tap(home().findViewById(R.id.newhome_huanyipi));
        assertEquals("请先登录", lastToast());
    }
}
