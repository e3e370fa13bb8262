/*
 * Covers publishing a voice course as a tutor and reading it back. openFromReleaseButton logs in
 * user 1003, sets the user type to tutor, grants the needed permissions and reaches
 * UploadVoiceActivity through the host's publish popup. record() fakes a press-and-release of the
 * speak button and writes a small file at the path the activity chose, and picture() supplies a
 * cover. The main test fills title, rich text, price, cover and recording, publishes, checks the
 * store's course and file rows, then opens the course from the tutor's releases and plays it
 * through ShadowMediaPlayer. The other tests cover a play tap before the detail loads, a missing
 * title or login, and a refused image upload.
 */
package com.priritra.dfmeishi.module.voice;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.mine.myrelease.MyRelraseListActivity;
import com.priritra.dfmeishi.module.mine.phoneticcourse.PhoneticCourseActivity;
import com.priritra.dfmeishi.mvp.mine.IAnswerQuestionPresenter;
import com.priritra.dfmeishi.server.Reply;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import jp.wasabeef.richeditor.RichEditor;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tutor's voice course: published from the release button with cover and recording, then listed and shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceCourseTest extends ScreenTest {

    /** The release button's voice entry, as a tutor (user type 3) is shown it. */
    private UploadVoiceActivity openFromReleaseButton() throws Exception {
        loginOld(1003);
        // Setting userType "3" after the login marks the account as a tutor, which is the case the
        // release popup's voice entry is tested for.
        SPUtil.putString(app(), "userType", "3");
        // Granting recording and storage permissions up front lets the runtime checks pass without
        // a dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PanelHostActivity host = open(PanelHostActivity.class);
        click(host, R.id.cll_mod_main_tab_publish);
        // popupWindow is private, so it is read by reflection; the publish tab is clicked first so
        // the popup exists when it is read.
        Field popup = PanelHostActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(host)).getContentView().findViewById(R.id.release_YuYin).performClick();
        // The voice entry's click starts UploadVoiceActivity, which openStarted then opens as the
        // screen under test.
        return openStarted(UploadVoiceActivity.class);
    }

    @Test
    public void aTutorPublishesACourseThatIsListedAndShown() throws Exception {
        UploadVoiceActivity upload = openFromReleaseButton();
        type(upload, R.id.upload_voice_content, "宫保鸡丁三讲");
        ((RichEditor) upload.findViewById(R.id.upload_ric)).setHtml("<p>第一讲：鸡丁上浆</p>");
        type(upload, R.id.upload_voice_price, "6.6");

        click(upload, R.id.tv_step_pick_img);
        // The picture library's selection callback is called directly, as a gallery would after a
        // pick; the cover button's text changing is the sign the cover upload has finished.
        PictureConfig.getInstance().finishSelect(Collections.singletonList(new LocalMedia(picture(), 1)));
        waitFor("cover", () -> "已添加封面".contentEquals(((TextView) upload.findViewById(R.id.tv_step_pick_img)).getText()));

        // The recording must exist before release is tapped, since its file is what gets uploaded.
        String recording = record(upload);
        click(upload, R.id.upload_voice_release_img);
        waitFor("published", upload::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject course = store.find("voice_courses", "title", "宫保鸡丁三讲");
        assertEquals("1003", Store.text(course, "user_id"));
        assertEquals("<p>第一讲：鸡丁上浆</p>", Store.text(course, "answer"));
        // The price typed as "6.6" is stored with two decimals.
        assertEquals("6.60", Store.text(course, "price"));
        assertTrue(Store.text(course, "image").startsWith("http://img.appserver.example/upload/"));
        JsonObject voice = store.find("files", "url", Store.text(course, "voice"));
        // The stored voice file's size must equal the bytes record() wrote, so the recording went
        // up whole; the delta is 0 because both values are whole byte counts.
        assertEquals(new File(recording).length(), Store.number(voice, "size"), 0);

        // the tutor's releases list it; it opens with its lessons and its tutor
        final MyRelraseListActivity releases = open(MyRelraseListActivity.class);
        final RecyclerView list = releases.findViewById(R.id.my_release_rv);
        // Three releases are listed once loaded, and the newly published course is the first row.
        waitFor("releases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Laying the list out creates the view holders that findViewHolderForAdapterPosition
        // needs.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the row's click so the detail activity has been started before it is opened.
        ShadowLooper.idleMainLooper();
        final PhoneticCourseActivity detail = openStarted(PhoneticCourseActivity.class);
        assertEquals(Store.text(course, "id"), detail.getIntent().getStringExtra("id"));
        waitFor("detail", () -> "宫保鸡丁三讲".equals(text(detail, R.id.voice_detail_title)));
        // The tutor's name and speciality come from user 1003's profile in the test data.
        assertEquals("王师傅", text(detail, R.id.voice_detail_username));
        assertEquals("川菜热菜、刀工", text(detail, R.id.voice_detail_usercontent));
        assertEquals("<p>第一讲：鸡丁上浆</p>", text(detail, R.id.voice_detail_content));

        // its recording plays from the server's file, the voice bar beating
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Store.text(course, "voice")),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // ShadowMediaPlayer only plays a source that has media info registered (here 2000 ms long,
        // no preparation delay); the sound icon's animation running shows playback started.
        click(detail, R.id.layout_sound);
        assertTrue(((AnimationDrawable) detail.findViewById(R.id.iv_sound).getBackground()).isRunning());
    }

    @Test
    public void tappingPlayBeforeTheDetailArrivesPlaysNothing() throws Exception {
        // With the server stopped, the detail request never gets an answer, so the screen has no
        // voice URL when the sound layout is tapped.
        server.stop(); // the detail has not come yet
        PhoneticCourseActivity detail = open(PhoneticCourseActivity.class,
                new Intent(app(), PhoneticCourseActivity.class).putExtra("id", "1101"));
        click(detail, R.id.layout_sound);
        // The animation stays stopped, so nothing was played.
        assertFalse(((AnimationDrawable) detail.findViewById(R.id.iv_sound).getBackground()).isRunning());
    }

    @Test
    public void anIncompleteOrLoggedOutCourseIsNotSent() throws Exception {
        // Content and price are filled but the title is left empty, so the first release tap is
        // refused with the title prompt.
        UploadVoiceActivity upload = openFromReleaseButton();
        ((RichEditor) upload.findViewById(R.id.upload_ric)).setHtml("<p>内容</p>");
        type(upload, R.id.upload_voice_price, "1");
        click(upload, R.id.upload_voice_release_img);
        assertEquals("请输入标题", toast());

        type(upload, R.id.upload_voice_content, "标题");
        // Clearing the preferences logs out while the screen stays open, so the second tap is
        // refused for want of a login and no course row is stored.
        SPUtil.clear(app());
        click(upload, R.id.upload_voice_release_img);
        assertEquals("请先登录", toast());
        assertNull(store.find("voice_courses", "title", "标题"));
    }

    @Test
    public void aRefusedPictureUploadIsReportedAsFailed() throws Exception {
        // The image uploader answers with a failure reply instead of a URL.
        server.route("/home/uploader/image_uploader", ex -> Reply.fail(0, "上传失败"));
        UploadVoiceActivity upload = open(UploadVoiceActivity.class);
        // The presenter's upload is called directly, skipping the picker, so the failure toast
        // comes from the upload alone.
        ScreenTest.<IAnswerQuestionPresenter>presenter(upload).uploadImage(picture());
        waitForToast("图片上传失败！");
    }

    /** Holds the speak button down and lets go; the recording is the file the device would have written. */
    private static String record(UploadVoiceActivity upload) throws Exception {
        View speak = upload.findViewById(R.id.speakContainer_tv);
        // Down and up share the same down time t, with the up event 2000 ms later, so the gesture
        // reads as a two-second hold.
        long t = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // The record container turning visible shows the activity accepted the recording.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.record_container).getVisibility());
        // voicePath is private, so it is read by reflection to learn where the activity expects
        // the recording.
        Field path = UploadVoiceActivity.class.getDeclaredField("voicePath");
        path.setAccessible(true);
        String recording = (String) path.get(upload);
        // No recorder writes a file under Robolectric, so the file is written here: the 6-byte
        // "#!AMR\n" header plus 320 zero bytes gives 326 bytes, the length later compared with the
        // server's stored size.
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[320]);
        }
        return recording;
    }

    /** A small picture as the gallery would hand it over. */
    private static String picture() throws Exception {
        // A 4x4 ARGB bitmap compressed to PNG gives a small but real image file in the cache
        // directory.
        File file = new File(app().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void layout(View v) {
        // Exact 1080x4000 specs followed by a layout pass make the RecyclerView bind every row so
        // its view holders can be found.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
