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

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aWorkFromTheCircleTabGoesUpWithItsPictureAndShowsInTheCircle() throws Exception {
        login(1002);
        MainActivity main = open(MainActivity.class, null);
        click(main.wechatMomentsTab);
        View circle = main.getSupportFragmentManager().findFragmentByTag("shoppingMall").getView();
        waitUntil(() -> texts(circle).contains("发布作品|"));
        tapRow(circle, "发布作品");
        Intent intent = started(main);
        assertStarted(intent, PublishWorksActivity.class);
        assertEquals("1", intent.getStringExtra("type"));

        PublishWorksActivity works = open(PublishWorksActivity.class, intent);
        waitUntil(() -> works.tagAdapter.getData().size() == 3 && !works.uploadToken.isEmpty());
        tapItem(works.tagList, 1);
        pick(works, works.pictureList, 0, "work.png");
        works.titleInput.setText("葱油拌面");
        works.contentInput.setText("十分钟的快手面");
        click(works.releaseView);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(works.isFinishing());

        JsonObject row = newest("posts");
        assertEquals("葱油拌面", Store.text(row, "title"));
        assertEquals("2", Store.text(row, "tag_id"));
        assertEquals("1002", Store.text(row, "user_id"));
        assertEquals(1, row.getAsJsonArray("image_list").size());
        pull((SwipeRefreshLayout) circle);
        waitUntil(() -> texts(circle).contains("葱油拌面|"));
    }

    /** What a pull on the refresh layout does: its listener runs. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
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
        synchronized (server.store()) {
            List<JsonObject> rows = server.store().rows(table);
            return rows.get(rows.size() - 1);
        }
    }

    /** Taps the list's item at the position, as the user taps a tile. */
    static void tapItem(RecyclerView list, int position) {
        View decor = list.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picture tile; the album (the picker) answers with a new PNG. */
    static void pick(Activity screen, RecyclerView tiles, int position, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapItem(tiles, position);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(name).getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real PNG in the app's cache, as a picked picture. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
