/*
 * Robolectric tests that drive the artists' column after a simulated notification tap: they page
 * its list, filter it by grade and search it by name against the test server's store, then fill in
 * and submit the application form. Each column test starts from fromPush, which registers the
 * app's process as foreground, hands the receiver an opened-notification intent and builds the
 * activity from the intent the receiver started. The controller field keeps that activity so the
 * @After method can tear it down. The form tests log in first and wait for the form's upload token
 * before touching it. They then check both the latest toast and the rows the store holds
 * afterwards.
 */
package com.priritra.dfmeishi.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.push.PushMessageReceiver;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer artists' column (SpecialColumnActivity) from its push: pages, the grade filter, the name search and the
 * apply button; the application form (ArtistApplyActivity, which nothing opens) as Android opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArtistColumnTest extends NewScreenTestBase {

    /**
     * Holds the one column activity a test built, so close can pause, stop and destroy it; JUnit
     * makes a new instance per test, so it never carries over between tests.
     */
    private ActivityController<SpecialColumnActivity> controller;

    @After
    public void close() {
        // The form tests never call fromPush, so the field stays null for them and there is
        // nothing to tear down here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The column's notification (type 16) opened while the app is in front. */
    private SpecialColumnActivity fromPush() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow activity manager reports this single process, with foreground importance, as
        // the app's only running process.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Calling onReceive directly, rather than sending a broadcast, means any activity it
        // starts is already recorded by the shadow application when the next line reads it.
        new PushMessageReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"16\",\"id\":\"\"}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertStarted(intent, SpecialColumnActivity.class);
        // setup runs create, start, post-create, resume and visible, so the column's first load
        // has begun by the time fromPush returns.
        controller = Robolectric.buildActivity(SpecialColumnActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void artistsPageThenTheGradeAndTheNameFilterThem() throws Exception {
        SpecialColumnActivity column = fromPush();
        // The first page holds ten artists; the later wait for twelve shows that the second page
        // adds the remaining two.
        waitUntil(() -> artists(column).size() == 10);
        // Lays the window out 600 pixels tall so the recycler creates view holders;
        // findViewHolderForAdapterPosition returns null for a list that was never laid out.
        layout(column.getWindow().getDecorView(), 600);
        // texts closes each visible string of the row with '|', so this is the first artist's
        // name, the number 9 and the title, in that order.
        assertEquals("王师傅|9|川菜烹饪大师|", texts(column.listRecycler.findViewHolderForAdapterPosition(0).itemView));

        NestedScrollView scroll = column.scrollView;
        // The last scroll offset is the content height minus the viewport height (1000 pixels of
        // content in a 600 viewport gives 400); reaching it is what loads the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitUntil(() -> artists(column).size() == 12);
        assertEquals("陈小厨", artists(column).get(11).getUsername());

        // the filter's "烹饪艺术家之星": the stars (grades 1 to 4)
        column.filterText.performClick();
        // The popup list is laid out 1600 pixels tall so that position 5, the stars entry, has a
        // view holder to tap.
        layout(column.popRecycler, 1600);
        column.popRecycler.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Runs what the tap posted to the paused main looper before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Checking both the count and the first name fixes which two artists come back and in what
        // order.
        waitUntil(() -> artists(column).size() == 2 && "冯师傅".equals(artists(column).get(0).getUsername()));
        // The column's title changes to the name of the chosen filter.
        assertEquals("烹饪艺术家之星", column.title.getText().toString());

        // a search drops the grade
        column.searchEdit.setText("经理");
        // Sends the keyboard's search action to the field, which is the path that starts a search
        // with the typed text.
        column.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that no artist matches leaves the list empty and shows the empty text.
        waitUntil(() -> column.emptyText.getVisibility() == View.VISIBLE);
        column.searchEdit.setText("刘");
        column.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> artists(column).size() == 1 && "刘师傅".equals(artists(column).get(0).getUsername()));
        // The empty text is hidden again once a search finds someone.
        assertEquals(View.GONE, column.emptyText.getVisibility());
    }

    @Test
    public void anEmptyLastPageKeepsTheArtistsShown() throws Exception {
        SpecialColumnActivity column = fromPush();
        waitUntil(() -> artists(column).size() == 10);
        // ten artists in all: the next page comes back empty
        List<String> shown = new ArrayList<>();
        // Collects the names of the ten artists already on screen.
        for (YiShuJiaListBean.DataBean artist : artists(column)) {
            shown.add(artist.getUsername());
        }
        // The rows are changed under the store's lock, the same object every store edit in these
        // tests synchronizes on, so no answer is built from a half-changed table.
        synchronized (server.store()) {
            // Every listed row (status 1) whose name is not on screen is set to status 0, so only
            // the ten already shown stay listed and the second page comes back with nothing.
            for (JsonObject fame : server.store().where("fame", "status", "1")) {
                if (!shown.contains(Store.text(fame, "name"))) {
                    fame.addProperty("status", "0");
                }
            }
        }
        layout(column.getWindow().getDecorView(), 600);
        NestedScrollView scroll = column.scrollView;
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // hasMore turning false is the column's sign that the empty page has arrived.
        waitUntil(() -> !column.hasMore);
        // Even though the last answer held no rows, the list stays visible and the empty text
        // stays hidden.
        assertEquals(View.VISIBLE, column.listRecycler.getVisibility());
        assertEquals(View.GONE, column.emptyText.getVisibility());
    }

    @Test
    public void theApplyButtonOpensTheCertificationPageOrTheLogin() throws Exception {
        SpecialColumnActivity column = fromPush();
        // Logged out, the apply image opens the login screen instead of the certification page.
        column.applyImage.performClick();
        assertStarted(started(column), LoginActivity.class);

        // Once user 1002 is signed in, the same tap opens the web page with a type of 5 and the
        // certification title as its extras.
        login(1002);
        column.applyImage.performClick();
        Intent page = started(column);
        assertStarted(page, WebActivity.class);
        assertEquals(5, page.getIntExtra("type", 0));
        assertEquals("烹饪艺术家认证系统", page.getStringExtra("title"));
    }

    /**
     * Reads the adapter's backing list, so counts include loaded rows whether or not they are laid
     * out.
     */
    private static List<YiShuJiaListBean.DataBean> artists(SpecialColumnActivity column) {
        return column.adapter.getData();
    }

    /**
     * Every layout here uses a width of 480 pixels; the height decides how many rows are bound and
     * so which ones texts can see.
     */
    private static void layout(View v, int height) {
        NewScreenTestBase.layOutWithAnswers(v, 480, height);
    }

    /** The application form (ArtistApplyActivity, which nothing opens) as Android opens it, logged in. */
    private ArtistApplyActivity applyForm() throws Exception {
        // The form needs a signed-in user, and 1002 is also the user id the server stores the
        // application under.
        login(1002);
        ArtistApplyActivity form = open(new Intent(RuntimeEnvironment.getApplication(), ArtistApplyActivity.class));
        // Waits until the form has its upload token, so the picture step later has one to use.
        waitUntil(() -> !form.uploadToken.isEmpty());
        return form;
    }

    @Test
    public void anApplicationWithItsPictureIsHeldOnTheServer() throws Exception {
        ArtistApplyActivity form = applyForm();
        form.nameInput.setText("赵师傅");
        form.phoneInput.setText("13800000002");
        form.introInput.setText("从事厨师行业十年，擅长粤菜");
        // Both permissions are granted up front so the tap on the picture button starts the picker
        // activity that the next line reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.upImage.performClick();
        Intent picker = started(form);
        // Writes a real 16×16 PNG to the cache directory so the form has an actual file to upload.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apply.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker's request as if exactly one image was chosen, passing its path in the
        // 'selectItems' string list extra.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(png.getPath()))));
        form.submitButton.performClick();
        // The form finishes itself once the submission succeeds.
        waitUntil(form::isFinishing);
        assertEquals("申请成功，保持电话畅通，等待工作人员审核！", ShadowToast.getTextOfLatestToast());
        JsonObject held = server.store().find("fame", "user_id", "1002");
        // The stored row holds the entered name and intro with status 0, unlike the status 1 of
        // the artists the column lists.
        assertEquals("赵师傅|0|从事厨师行业十年，擅长粤菜", Store.text(held, "name") + "|" + Store.text(held, "status")
                + "|" + Store.text(held, "summary"));
        // The picture's address is a web URL, which shows the picture was uploaded before the
        // application was saved.
        assertTrue(Store.text(held, "headpic").startsWith("http"));
    }

    @Test
    public void theFormIsCheckedInOrder() throws Exception {
        ArtistApplyActivity form = applyForm();
        // One refusal for each missing field, in the order the form checks them: name, phone,
        // intro, then the picture.
        String[] refusals = {"姓名不可为空", "手机号不可为空", "个人简介不可为空", "头像不可为空"};
        EditText[] fields = {form.nameInput, form.phoneInput, form.introInput};
        // Each round submits, checks the newest toast, then fills in the field that was just
        // refused, so the next submit stops at the following field; the fourth round has no field
        // to fill because no picture is ever chosen.
        for (int i = 0; i < refusals.length; i++) {
            form.submitButton.performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                // Any text will do, so the same string goes into all three fields.
                fields[i].setText("赵师傅");
            }
        }
        // After four refusals, no application row exists for user 1002.
        assertNull(server.store().find("fame", "user_id", "1002"));
    }
}
