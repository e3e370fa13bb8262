/*
 * Opens web screens directly with the extras they read, as Android would, and checks what their
 * WebViews were told to load, their share buttons and their back buttons. loaded reads
 * Robolectric's shadow record of the last URL given to a WebView, so no page is actually fetched.
 * The FuWenBenActivity tests check the HTML handed back as the activity result. They also call the
 * screen's presenter directly to make a routed server failure reach the user as a toast.
 */
package com.priritra.dfmeishi.module;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.adapter.wadapter.Home_caigongchengcheng;
import com.priritra.dfmeishi.module.adapter.wadapter.Home_dianziWeb;
import com.priritra.dfmeishi.module.home.Home_ZaiXian;
import com.priritra.dfmeishi.module.voice.FuWenBenActivity;
import com.priritra.dfmeishi.module.voice.IFuWenBenPresenter;
import com.priritra.dfmeishi.server.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens that nothing opens, opened as Android would: the page or HTML of their extras, share and back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebScreensTest extends ScreenTest {

    /**
     * Serves both as the url extra and as the URL each screen is expected to load.
     */
    private static final String PAGE = "http://m.site.example/book/505.html";

    private static String loaded(Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void dianziWebLoadsItsPageSharesAndGoesBack() throws Exception {
        Home_dianziWeb screen = open(Home_dianziWeb.class, new Intent(app(), Home_dianziWeb.class).putExtra("url", PAGE));
        assertEquals(PAGE, loaded(screen, R.id.webb));
        click(screen, R.id.share);
        assertEquals("分享", toast());
        click(screen, R.id.back_left);
        // The button injects a Back key through Instrumentation; the host drops injected keys, so the key is given here.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both key events are needed: the Activity starts tracking Back on key down and only acts
        // on the matching key up, after which isFinishing turns true.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void caigongchengchengGoesBack() {
        Home_caigongchengcheng screen = open(Home_caigongchengcheng.class);
        click(screen, R.id.back_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void zaiXianLoadsItsPageUnderItsTitleSharesAndGoesBack() {
        Home_ZaiXian screen = open(Home_ZaiXian.class, new Intent(app(), Home_ZaiXian.class)
                .putExtra("url", PAGE).putExtra("title", "烹饪在线").putExtra("miaoshu", "直播课"));
        assertEquals(PAGE, loaded(screen, R.id.home_zaixianWeb));
        assertEquals("烹饪在线", ((TextView) screen.findViewById(R.id.tv)).getText().toString());
        click(screen, R.id.share);
        // Picks item 2 of the share dialog. No app is installed to handle that choice, so the
        // screen reports a failure toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The toast is posted to the paused main looper, so idling it here makes the toast visible
        // to toast().
        ShadowLooper.idleMainLooper();
        assertEquals("失败没有安装应用", toast());
        click(screen, R.id.back_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fuWenBenEditsItsHtmlAndHandsItBack() {
        String html = "<p>鱼香肉丝</p>";
        FuWenBenActivity screen = open(FuWenBenActivity.class, new Intent(app(), FuWenBenActivity.class).putExtra("html", html));
        click(screen, R.id.fuwenben_done);
        // The done button sets RESULT_OK with the unchanged HTML under the same "html" key and
        // finishes, which hands the editor's content back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(html, shadowOf(screen).getResultIntent().getStringExtra("html"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fuWenBenReportsARefusedPictureUpload() throws Exception {
        // The upload endpoint is routed to a failure reply, so the screen's failure path is what
        // runs.
        server.route("/home/uploader/image_uploader", ex -> Reply.fail(0, "上传失败"));
        FuWenBenActivity screen = open(FuWenBenActivity.class);
        File picture = new File(app().getCacheDir(), "pick.png");
        // createNewFile returns false if the file already exists, so this also requires a fresh
        // cache directory.
        assertTrue(picture.createNewFile());
        // Calls the presenter directly with a file path, skipping the picker. The upload is
        // asynchronous, hence the wait for the toast.
        ScreenTest.<IFuWenBenPresenter>presenter(screen).uploadImage(picture.getPath());
        waitForToast("图片上传失败！");
    }
}
