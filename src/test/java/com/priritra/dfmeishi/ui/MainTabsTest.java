/*
 * Starts MainActivity on the server's data, switches tabs by clicking the tab views, and waits
 * until a tab's fragment shows the expected texts before tapping rows and checking which activity
 * starts. Tests that change the store wrap their writes in synchronized(server.store()), so the
 * changes do not interleave with the server reading it. MineFragment.onHiddenChanged(false) is
 * called by hand to make the mine tab load again after the user or store changes. close takes the
 * controller down after each test, so no activity outlives its test.
 */
package com.priritra.dfmeishi.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.ui.fragment.ShoppingMallFragment;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.MineFragment;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the five tabs of MainActivity show from the server and where their rows lead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainTabsTest extends NewScreenTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void close() {
        // controller stays null when a test never starts MainActivity, as in the formatHtml test,
        // so only started activities are paused, stopped and destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts MainActivity and returns the home tab's page. */
    private View start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Assumes setup has already added the fragment tagged "home".
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private View show(String which) {
        start();
        // Tags and tab fields differ in name: "shoppingMall" clicks wechatMomentsTab, "IFragment"
        // clicks shoppingMallTab, and any unlisted string clicks homeTab. The view returned comes
        // from the fragment with the tag that was passed in.
        View tab = which.equals("e-book") ? main.eBookTab : which.equals("shoppingMall") ? main.wechatMomentsTab
                : which.equals("mine") ? main.mineTab : which.equals("IFragment") ? main.shoppingMallTab : main.homeTab;
        tab.performClick();
        // Idling lets the fragment change from the tab click take effect, so findFragmentByTag can
        // find the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(which).getView();
    }

    @Test
    public void homeBannersOpenTheirTargetsAndTheLaunchAdvertsAreKept() throws Exception {
        View home = start();
        // A non-empty advertisementData shows that the home page's advert request has returned and
        // its result was kept.
        waitUntil(() -> SpUtils.getInstance().get("advertisementData", "").length() > 0);
        JsonArray kept = JsonParser.parseString(SpUtils.getInstance().get("advertisementData", "")).getAsJsonArray();
        assertEquals(1, kept.size());
        JsonObject advert = kept.get(0).getAsJsonObject();
        assertEquals("http://img.appserver.example/launch/vip.jpg", advert.get("imgurl").getAsString());
        // Exactly one advert is kept, with type "11" and its image URL. This is the array the
        // launch screen reads.
        assertEquals("11", advert.get("type").getAsString());

        waitUntil(() -> texts(home).contains("精选推荐|"));
        View head = textView(home, "精选推荐");
        ViewGroup page = (ViewGroup) head.getParent();
        // The banner column is the sibling right after the heading view. Its first child opens
        // OpenMembershipActivity and its second a recipe with id "301".
        ViewGroup column = (ViewGroup) page.getChildAt(page.indexOfChild(head) + 1);
        assertEquals(2, column.getChildCount());
        column.getChildAt(0).performClick();
        assertStarted(started(main), OpenMembershipActivity.class);
        column.getChildAt(1).performClick();
        Intent recipe = started(main);
        assertStarted(recipe, RecipeDetailsActivity.class);
        assertEquals("301", recipe.getStringExtra("id"));
    }

    @Test
    public void noLaunchAdvertOnTheServerClearsTheKeptOne() throws Exception {
        SpUtils.getInstance().put("advertisementData", "[{\"type\":\"4\"}]");
        synchronized (server.store()) {
            // Setting status "0" on advert 13 leaves the server offering none, so the value
            // planted just above must end up as an empty string.
            server.store().find("adverts", "id", "13").addProperty("status", "0");
        }
        View home = start();
        // Waiting for the home texts first makes sure the page has loaded before the kept value is
        // checked.
        waitUntil(() -> texts(home).contains("精选推荐|"));
        waitUntil(() -> SpUtils.getInstance().get("advertisementData", "").isEmpty());
    }

    @Test
    public void anEMagazineYearOpensItsJournals() throws Exception {
        View ebook = show("e-book");
        waitUntil(() -> texts(ebook).contains("2024年电子期刊|"));
        tapRow(ebook, "2024年电子期刊");
        Intent journals = started(main);
        assertStarted(journals, ElectronicJournalActivity.class);
        // The year row passes its year as the int extra publish_year, here 2024.
        assertEquals(2024, journals.getIntExtra("publish_year", 0));
    }

    @Test
    public void circlePostsPageTenAtATimeAndOpenTheirDetails() throws Exception {
        synchronized (server.store()) {
            // Adds eight posts with ids 700 to 707 and label "2". The test expects them on the
            // first page of ten, while an older stored post only appears after the load-more row
            // is tapped.
            for (int i = 0; i < 8; i++) {
                JsonObject post = new JsonObject();
                post.addProperty("id", 700 + i);
                post.addProperty("label", "2");
                post.addProperty("title", "新帖" + i);
                post.addProperty("user_id", 1002);
                post.addProperty("create_time", String.valueOf(1800000000 + i));
                server.store().insert("posts", post);
            }
        }
        View circle = show("shoppingMall");
        waitUntil(() -> texts(circle).contains("加载更多|"));
        assertTrue(texts(circle).contains("新帖7|"));
        assertFalse(texts(circle).contains("后厨卫生检查表|"));
        tapRow(circle, "加载更多");
        waitUntil(() -> texts(circle).contains("后厨卫生检查表|"));
        // Once the second page is in and nothing remains, the load-more row is gone.
        assertFalse(texts(circle).contains("加载更多|"));

        tapRow(circle, "新帖0");
        Intent details = started(main);
        assertStarted(details, WorkDetailsActivity.class);
        // The detail intent carries the post's id and label as strings.
        assertEquals("700", details.getStringExtra("id"));
        assertEquals("2", details.getStringExtra("label"));
    }

    @Test
    public void mineShowsTheUsersPageAndAnUnknownTokenAsLoggedOut() throws Exception {
        login(1001);
        View mine = show("mine");
        waitUntil(() -> texts(mine).contains("东方食客|"));
        // User 1001's page must show the name, the membership prompt and an order row with the
        // count 11.
        assertTrue(texts(mine).contains("开通会员|"));
        assertTrue(texts(mine).contains("待付款 11|"));

        synchronized (server.store()) {
            // Ending the stored session makes the app's token unknown to the server, so after the
            // reload the page must fall back to the logged-out row, which opens LoginActivity.
            server.store().endSession(SpUtils.getInstance().getString("token", ""));
        }
        ((MineFragment) main.mineFragment).onHiddenChanged(false);
        waitUntil(() -> texts(mine).contains("登录 / 注册|"));
        tapRow(mine, "登录 / 注册");
        assertStarted(started(main), LoginActivity.class);
    }

    @Test
    public void mineShowsAMembershipOnlyOnceTheStoreHoldsOne() throws Exception {
        login(1002);
        View mine = show("mine");
        // Users 1002 and 1003 both show the membership prompt until the store holds a membership
        // for 1003.
        waitUntil(() -> texts(mine).contains("小厨娘|开通会员|"));
        login(1003);
        ((MineFragment) main.mineFragment).onHiddenChanged(false);
        waitUntil(() -> texts(mine).contains("王师傅|开通会员|"));

        // LocalDate.toString gives the yyyy-MM-dd form, and the page is expected to show that text
        // verbatim after the prefix.
        String end = LocalDate.now().plusMonths(1).toString();
        server.store().addMembership(1003, "vip", end);
        ((MineFragment) main.mineFragment).onHiddenChanged(false);
        waitUntil(() -> texts(mine).contains("王师傅|VIP会员 至 " + end + "|"));
    }

    @Test
    public void inspirationNeedsADishAndALoginThenShowsAndKeepsTheNote() throws Exception {
        View page = show("IFragment");
        ShoppingMallFragment mall = (ShoppingMallFragment) main.shoppingMallFragment;
        tapRow(page, "生成灵感");
        // An empty input only produces a toast. With text but no login, the same tap leads to
        // LoginActivity.
        assertEquals("请输入菜品或食材", ShadowToast.getTextOfLatestToast());
        mall.foodInput.setText("鸡蛋");
        tapRow(page, "生成灵感");
        assertStarted(started(main), LoginActivity.class);

        login(1002);
        tapRow(page, "生成灵感");
        // After login, the third tap reaches the server. The result title is filled in, and the
        // answer is loaded into the WebView as data with a base URL and contains a table of class
        // cmp-table.
        waitUntil(() -> "番茄炒蛋的灵感".contentEquals(mall.resultTitle.getText()));
        WebView web = mall.resultView;
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("class=\"cmp-table\""));
        synchronized (server.store()) {
            // The store holds exactly one inspiration for user 1002, so the note is saved once on
            // the server side.
            assertEquals(1, server.store().where("inspirations", "user_id", "1002").size());
        }
    }

    @Test
    public void formatHtmlUnwrapsFencesAndDocumentsAndDropsScripts() {
        // null and blank input both give "". A fence marked html is unwrapped to its contents. A
        // full document is cut down to the inner HTML of its body with script elements removed, so
        // the head and the body's attributes are dropped.
        assertEquals("", ShoppingMallFragment.formatHtml(null));
        assertEquals("", ShoppingMallFragment.formatHtml("   "));
        assertEquals("<p>a</p>", ShoppingMallFragment.formatHtml("```html\n<p>a</p>\n```"));
        assertEquals("<h2>x</h2>", ShoppingMallFragment.formatHtml(
                "<html><head><title>t</title></head><body class=\"c\"><h2>x</h2><script>alert(1)</script></body></html>"));
    }
}
