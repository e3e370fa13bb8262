/*
 * Robolectric tests that fill the publishing forms for works, recipes and cases as a user would,
 * then check the rows the test server stored and where each screen goes next. open builds
 * activities without idling the looper, so tests wait explicitly or use click and tapItem, which
 * click and then drain the main looper. row and tapItem lay out the window first so the
 * RecyclerView has view holders to return. pick grants permissions, taps, takes the picker intent
 * the tap started and answers it with the path of a freshly written PNG. newest reads the last row
 * of a store table.
 */
package com.priritra.dfmeishi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dmcbig.mediapicker.PickerActivity;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer publishing screens: works from the catering-circle tab, recipes and cases. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PublishScreensTest extends NewScreenTestBase {

    /**
     * Every controller open() created in this test, kept so close() can end them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Lifecycle order matters: a screen must be paused before it is stopped and destroyed.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Unlike a page that is idled at once, the returned activity may still have queued work,
        // which callers drain through waitUntil or click.
        return c.get();
    }

    @Test
    public void aWorkFromTheCircleTabGoesUpWithItsPictureAndShowsInTheCircle() throws Exception {
        login(1002);
        // MainActivity is built with a null intent, which setup accepts.
        MainActivity main = open(MainActivity.class, null);
        click(main.wechatMomentsTab);
        // The circle tab lives in the fragment tagged shoppingMall; its root view is also the
        // SwipeRefreshLayout that pull() drives later.
        View circle = main.getSupportFragmentManager().findFragmentByTag("shoppingMall").getView();
        waitUntil(() -> texts(circle).contains("发布作品|"));
        tapRow(circle, "发布作品");
        Intent intent = started(main);
        assertStarted(intent, PublishWorksActivity.class);
        // Works started from the circle carry type "1" as a string extra.
        assertEquals("1", intent.getStringExtra("type"));

        PublishWorksActivity works = open(PublishWorksActivity.class, intent);
        // Tags and the upload token come from separate asynchronous answers; tapping or picking
        // before both arrive would act on an unready form.
        waitUntil(() -> works.tagAdapter.getData().size() == 3 && !works.uploadToken.isEmpty());
        // The tag at position 1 is the one stored below as tag_id 2.
        tapItem(works.tagList, 1);
        pick(works, works.pictureList, 0, "work.png");
        works.titleInput.setText("葱油拌面");
        works.contentInput.setText("十分钟的快手面");
        click(works.releaseView);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(works.isFinishing());

        // The newest posts row is the one this release created, since nothing else adds posts
        // during the test.
        JsonObject row = newest("posts");
        assertEquals("葱油拌面", Store.text(row, "title"));
        assertEquals("2", Store.text(row, "tag_id"));
        assertEquals("1002", Store.text(row, "user_id"));
        assertEquals(1, row.getAsJsonArray("image_list").size());
        // Refreshing the circle makes it fetch again, so the new post appears without reopening
        // the tab.
        pull((SwipeRefreshLayout) circle);
        waitUntil(() -> texts(circle).contains("葱油拌面|"));
    }

    @Test
    public void aRecipeGoesUpWithItsCoverThenItsStepPictures() throws Exception {
        login(1001);
        PublishRecipesActivity form = open(PublishRecipesActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishRecipesActivity.class));
        // The form needs its category list and upload token before the cover upload and release
        // can work.
        waitUntil(() -> form.categoryAdapter.getData().size() > 0 && form.uploadToken != null);
        form.nameEt.setText("酸菜鱼");
        pick(form, form.choiceTv, "cover.png");
        click(form.categoryLayout);
        // Category and style share the same popup; taking position 0 in each gives category_id 1
        // and style_id 11 in the stored recipe.
        tapItem(form.categoryPopup.getContentView().findViewById(R.id.ry_publish_case), 0);
        click(form.styleLayout);
        tapItem(form.categoryPopup.getContentView().findViewById(R.id.ry_publish_case), 0);
        String[][] foods = {{"草鱼", "1条"}, {"酸菜", "200克"}, {"泡椒", "10个"}};
        // The three ingredient lists are filled in order, each with one row, and the third list's
        // row is stored with label 3.
        RecyclerView[] lists = {form.masterFoodRv, form.fuliaoRv, form.tiaoliaoRv};
        for (int i = 0; i < lists.length; i++) {
            // row() lays the form out first, otherwise the view holder at position 0 would be
            // missing.
            View row = row(lists[i], 0);
            ((TextView) row.findViewById(R.id.et_food_name)).setText(foods[i][0]);
            ((TextView) row.findViewById(R.id.et_food_amount)).setText(foods[i][1]);
        }
        ((TextView) row(form.buzhouRv, 0).findViewById(R.id.et_step_content)).setText("鱼片上浆后滑入汤中");
        // The step row is looked up again after its text is set, and its picture tile is tapped
        // like any other picker view.
        pick(form, row(form.buzhouRv, 0).findViewById(R.id.img_step_pic), "step.png");
        form.priceEt.setText("58");
        form.introEt.setText("酸辣开胃");
        click(form.releaseBtn);
        waitUntil(() -> "创建菜谱成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        JsonObject recipe = newest("cookbooks");
        assertEquals("酸菜鱼", Store.text(recipe, "name"));
        assertEquals("1001", Store.text(recipe, "user_id"));
        assertEquals("1", Store.text(recipe, "category_id"));
        assertEquals("11", Store.text(recipe, "style_id"));
        assertEquals("58", Store.text(recipe, "actual_price"));
        // The whole object is compared as JSON text, so key order and string-typed label both
        // matter.
        assertEquals("{\"food_name\":\"泡椒\",\"food_amount\":\"10个\",\"label\":\"3\"}", recipe.getAsJsonArray("food").get(2).toString());
        JsonObject step = recipe.getAsJsonArray("steps").get(0).getAsJsonObject();
        assertEquals("鱼片上浆后滑入汤中", Store.text(step, "comment"));
        assertTrue(Store.text(step, "image").endsWith(".png"));
        // Stored image names end in .png because the uploaded pictures are the PNGs written by
        // picture().
        assertTrue(Store.text(recipe, "image").endsWith(".png"));
    }

    @Test
    public void aDeletedRecipeCoverIsAskedForAgain() throws Exception {
        login(1001);
        PublishRecipesActivity form = open(PublishRecipesActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishRecipesActivity.class));
        waitUntil(() -> form.categoryAdapter.getData().size() > 0 && form.uploadToken != null);
        form.nameEt.setText("酸菜鱼");
        pick(form, form.choiceTv, "cover.png");
        // The cover is removed after it was picked, so the release must reject the form exactly as
        // if no cover had been chosen.
        click(form.caseDelImg);
        click(form.releaseBtn);
        assertEquals("封面图不可为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCaseIsCheckedInOrderThenGoesUpWithItsCover() throws Exception {
        login(1002);
        PublishCaseActivity form = open(PublishCaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishCaseActivity.class));
        waitUntil(() -> form.tagAdapter.getData().size() > 0);
        // Each release attempt reports only the first missing field, in the order title, cover,
        // category, content, so the form is filled one field per step.
        click(form.releaseButton);
        assertEquals("标题不可为空！", ShadowToast.getTextOfLatestToast());
        form.caseNameEdit.setText("宵夜档的第二春");
        click(form.releaseButton);
        assertEquals("封面图不可为空！", ShadowToast.getTextOfLatestToast());
        pick(form, form.mTipText, "cover.png");
        click(form.releaseButton);
        assertEquals("类别不可为空！", ShadowToast.getTextOfLatestToast());
        click(form.selectTypeLayout);
        // Position 1 is 营销推广, which the store later records as category_id 12.
        tapItem(form.categoryPopup.getContentView().findViewById(R.id.ry_publish_case), 1);
        assertEquals("营销推广", form.selectTypeText.getText().toString());
        click(form.releaseButton);
        assertEquals("内容不可为空！", ShadowToast.getTextOfLatestToast());
        int images = server.store().rows("images").size();
        // No image row exists while the form still fails its checks, so the cover is not uploaded
        // before validation passes.
        assertEquals(0, images);

        form.contentEdit.setText("烧烤加小龙虾，客单价翻倍");
        click(form.releaseButton);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JsonObject created = newest("cases");
        assertEquals("宵夜档的第二春", Store.text(created, "title"));
        assertEquals("烧烤加小龙虾，客单价翻倍", Store.text(created, "detail"));
        assertEquals("12", Store.text(created, "category_id"));
        assertEquals("1002", Store.text(created, "user_id"));
        assertTrue(Store.text(created, "image").endsWith(".png"));
    }

    @Test
    public void loggedOutTheCircleAsksForALoginAndAnExpiredLoginIsSentBackToIt() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main.wechatMomentsTab);
        View circle = main.getSupportFragmentManager().findFragmentByTag("shoppingMall").getView();
        waitUntil(() -> texts(circle).contains("发布作品|"));
        tapRow(circle, "发布作品");
        assertStarted(started(main), com.priritra.dfmeishi.ui.mine.LoginActivity.class);

        // An expired login is faked by writing a token and user id straight into preferences, with
        // no real login call.
        SpUtils.getInstance().put("token", "expired");
        SpUtils.getInstance().put("userId", "1002");
        PublishCaseActivity form = open(PublishCaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishCaseActivity.class));
        waitUntil(() -> form.tagAdapter.getData().size() > 0);
        form.caseNameEdit.setText("过期了");
        pick(form, form.mTipText, "cover.png");
        click(form.selectTypeLayout);
        tapItem(form.categoryPopup.getContentView().findViewById(R.id.ry_publish_case), 0);
        form.contentEdit.setText("登录已经失效");
        // The case count is taken before release, to show the rejected request added nothing.
        int cases = server.store().rows("cases").size();
        click(form.releaseButton);
        waitUntil(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(started(form), com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        assertEquals(cases, server.store().rows("cases").size());
        // Besides sending the user to login, the expired answer also clears the stored login.
        assertTrue(!SpUtils.isLogin());
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that were never laid out,
        // hence the layout pass first.
        tapItemLayout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull on the refresh layout does: its listener runs. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The listener is read from the private mListener field; unlike a real pull, the
        // refreshing flag is left untouched here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the server added last. */
    private JsonObject newest(String table) {
        // Reading under the store object's lock means code that synchronizes on it cannot change
        // the list between size() and get(); an empty table throws.
        synchronized (server.store()) {
            List<JsonObject> rows = server.store().rows(table);
            return rows.get(rows.size() - 1);
        }
    }

    /** Taps the list's item at the position, as the user taps a tile. */
    static void tapItem(RecyclerView list, int position) {
        tapItemLayout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapItemLayout(RecyclerView list) {
        View decor = list.getRootView();
        // A 480 by 4000 pixel window is tall enough for the long recipe form to lay out every row.
        NewScreenTestBase.layOutWithAnswers(decor, 480, 4000);
    }

    /** Taps the picture tile; the album (the picker) answers with a new PNG. */
    static void pick(Activity screen, RecyclerView tiles, int position, String name) throws Exception {
        pick(screen, row(tiles, position), name);
    }

    /** Taps the view; the album (the picker) answers with a new PNG. */
    static void pick(Activity screen, View tap, String name) throws Exception {
        // Granting camera and storage first keeps a permission request from replacing the picker
        // as the started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(tap);
        // getNextStartedActivity consumes the intent, so a later started() call sees only what was
        // started after it.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(name).getPath());
        // The picker's result carries the chosen paths as a string list under selectItems.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real PNG in the app's cache, as a picked picture. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 16 ARGB bitmap compressed as PNG gives a small valid image file; PNG ignores
            // the quality of 100.
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
