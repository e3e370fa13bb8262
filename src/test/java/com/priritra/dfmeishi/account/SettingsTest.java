/*
 * Tests for the older and newer settings screens, their About pages, feedback, system notices and
 * logout. The tests set login state directly with loginNew or loginOld, using the store each
 * screen version reads, instead of going through a login screen. Each entry is checked by the
 * start request it makes. Pages whose text comes from the server are opened and polled.
 */
package com.priritra.dfmeishi.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.login.AgreementActivity;
import com.priritra.dfmeishi.module.mine.OptionFeedBackActivity;
import com.priritra.dfmeishi.module.personal.PersonalActivity;
import com.priritra.dfmeishi.module.settings.AccountSafeActivity;
import com.priritra.dfmeishi.module.settings.SettingsActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.agreement.WebActivity;
import com.priritra.dfmeishi.ui.mine.AboutActivity;
import com.priritra.dfmeishi.ui.mine.AccountSecurityActivity;
import com.priritra.dfmeishi.ui.mine.FeedbackActivity;
import com.priritra.dfmeishi.ui.mine.LoadHtmlActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.PersonalDataActivity;
import com.priritra.dfmeishi.ui.mine.SettingActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens: their entries, About, feedback and logging out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest extends ScreenTest {

    @Test
    public void newerSettingsEntriesOpenTheirScreensAndLogoutClearsTheUser() throws Exception {
        // Opened before any login, to see what the account entry does for a logged-out user.
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rl_account);
        // With nobody logged in, the account entry starts the newer login screen instead of
        // account security.
        started(LoginActivity.class); // logged out: login first

        loginNew(1001);
        // The avatar extra given to settings must be passed on unchanged to the personal data
        // screen.
        settings = open(SettingActivity.class, new Intent(app(), SettingActivity.class).putExtra("avatar_image", "a.png"));
        click(settings, R.id.rl_userInfo);
        assertEquals("a.png", started(PersonalDataActivity.class).getStringExtra("avatar_image"));
        click(settings, R.id.rl_account);
        started(AccountSecurityActivity.class);
        click(settings, R.id.rl_Feedback);
        started(FeedbackActivity.class);
        click(settings, R.id.rl_filings);
        // Only the presence of a "url" extra is checked, not its value.
        assertTrue(started(WebviewBActivity.class).hasExtra("url"));
        click(settings, R.id.rl_about);
        AboutActivity about = openStarted(AboutActivity.class);
        click(about, R.id.rl_fuwu);
        // The service agreement page loads its text from the server, hence the wait.
        final LoadHtmlActivity page = openStarted(LoadHtmlActivity.class);
        waitFor("service agreement", () -> text(page, R.id.tv_load_content).contains("欢迎使用东方美食"));
        click(about, R.id.rl_mian);
        // The disclaimer entry of the newer About starts WebActivity with type 4.
        assertEquals(4, started(WebActivity.class).getIntExtra("type", -1));

        // Settings is still open under the About screens. The toast, login state and finishing are
        // checked right after the click with no wait, so logout must finish once the main looper
        // idles.
        click(settings, R.id.tv_Log_out);
        assertEquals("退出登录成功", toast());
        assertFalse(SpUtils.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void olderSettingsEntriesOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        // The token is kept to check afterwards that logout removed the session from the server.
        final String token = loginOld(1002);
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.tv_activity_settings_item_self_data);
        started(PersonalActivity.class);
        click(settings, R.id.tv_activity_settings_item_account_safe);
        started(AccountSafeActivity.class);
        click(settings, R.id.tv_activity_settings_item_callback);
        started(OptionFeedBackActivity.class);
        click(settings, R.id.tv_activity_settings_item_about);
        com.priritra.dfmeishi.module.settings.AboutActivity about =
                openStarted(com.priritra.dfmeishi.module.settings.AboutActivity.class);
        click(about, R.id.tv_activity_about_disclaimer);
        final AgreementActivity disclaimer = openStarted(AgreementActivity.class);
        waitFor("disclaimer", () -> text(disclaimer, R.id.tv_content).contains("仅供参考"));

        click(settings, R.id.tv_activity_settings_logout);
        // Logout goes through a confirmation dialog; clicking that view in the latest dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_activity_about_clear_cache_sure).performClick();
        // The server no longer knows the token once the session has ended; userByToken returns
        // null.
        waitFor("session ended", () -> store.userByToken(token) == null);
        assertFalse(SPUtil.isUerLogin(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void newerFeedbackIsSentWithTextAndWithAPickedPicture() throws Exception {
        loginNew(1002);
        FeedbackActivity a = open(FeedbackActivity.class);
        // The first submission carries text only; the second, below, adds a picture.
        type(a, R.id.img_edit_content, "菜谱页面加载慢");
        type(a, R.id.img_reg_edit_phone, "13800000002");
        click(a, R.id.tv_Submit);
        waitFor("feedback screen closed", a::isFinishing);
        assertEquals("菜谱页面加载慢", Store.text(store.rows("feedback").get(0), "content"));

        // Camera and storage permissions are granted before the second screen opens, so the grid
        // tap below is expected to lead to a picker start request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a = open(FeedbackActivity.class);
        RecyclerView grid = a.findViewById(R.id.ry_feedback);
        // A RecyclerView that has not been measured and laid out has no view holders, so the
        // findViewHolderForAdapterPosition call below would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = started(PickerActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("dish.jpg").getPath());
        // Hands the screen the picker's result as if the user had chosen the file, under the
        // "selectItems" list extra.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        type(a, R.id.img_edit_content, "附图：按钮错位");
        type(a, R.id.img_reg_edit_phone, "13800000002");
        click(a, R.id.tv_Submit);
        // Two rows means the picture feedback arrived after the text-only one, so it is read at
        // index 1.
        waitFor("feedback with picture", () -> store.rows("feedback").size() == 2);
        JsonObject row = store.rows("feedback").get(1);
        String imageId = row.getAsJsonArray("image_ids").get(0).getAsString();
        // The row's first image id must point to an images row whose file name ends in the picked
        // dish.jpg.
        assertEquals("dish.jpg", new File(Store.text(store.find("images", "image_id", imageId), "file_name")).getName());
    }

    @Test
    public void olderFeedbackIsSentAndTheScreenCloses() throws Exception {
        loginOld(1001);
        OptionFeedBackActivity a = open(OptionFeedBackActivity.class);
        type(a, R.id.et_activity_option_feedback_content, "希望增加川菜");
        // "12345" is not a valid phone, so the screen rejects it with a toast before anything is
        // sent.
        type(a, R.id.et_activity_option_feedback_phone_number, "12345");
        click(a, R.id.tv_common_title_right);
        assertEquals("手机号格式有误", toast());
        type(a, R.id.et_activity_option_feedback_phone_number, "13800000001");
        click(a, R.id.tv_common_title_right);
        waitForToast("提交成功！");
        assertTrue(a.isFinishing());
        // The feedback is stored under user 1001, the id loginOld saved in SPUtil.
        assertEquals("1001", Store.text(store.rows("feedback").get(0), "user_id"));
    }

    @Test
    public void systemNoticesShowTheOnesForTheUser() throws Exception {
        loginNew(1002);
        com.priritra.dfmeishi.ui.mine.SystemActivity a = open(com.priritra.dfmeishi.ui.mine.SystemActivity.class);
        final RecyclerView list = a.findViewById(R.id.ry_system);
        // The wait only ensures at least two notices; the exact count of two is then checked on
        // the adapter's data.
        waitFor("notices", () -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, ((com.priritra.dfmeishi.adapter.SystemAdapter) list.getAdapter()).getData().size());
    }

    /**
     * Writes a real 8×8 JPEG into the app cache, so the picked path names an existing, decodable
     * image file.
     */
    static File picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
