/*
 * Tests renaming and avatar upload on the newer screens, and renaming through the older settings
 * path, checking the test server's user row after each change. The avatar path grants camera and
 * storage permissions and picks the album entry of the profile's popup. It then hands
 * PickerActivity's result back with a local picture path, so the upload reaches the store's images
 * table and the user's avatar fields. The older path uses profileRequests to check that the
 * profile screen asks the server once on opening and once more on coming back from the rename.
 */
package com.priritra.dfmeishi.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dmcbig.mediapicker.PickerActivity;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.personal.ChangeNameActivity;
import com.priritra.dfmeishi.module.personal.PersonalActivity;
import com.priritra.dfmeishi.module.settings.SettingsActivity;
import com.priritra.dfmeishi.server.EasteatServer;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.ModifyUserNameActivity;
import com.priritra.dfmeishi.ui.mine.PersonalDataActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the name and the avatar; the profile shows the change. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalDataTest extends ScreenTest {

    /**
     * Renaming user 1002 to the name user 1001 already has gets the duplicate refusal, while a
     * free name is saved to nick_name.
     */
    @Test
    public void newerScreensChangeTheNameAndTheAvatar() throws Exception {
        loginNew(1002);
        ModifyUserNameActivity name = open(ModifyUserNameActivity.class);
        type(name, R.id.edit_name, "东方食客");
        click(name, R.id.tv_preservation);
        waitForToast("用户名重复，请重新输入！");
        type(name, R.id.edit_name, "川菜小厨");
        click(name, R.id.tv_preservation);
        waitForToast("修改成功！");
        assertEquals("川菜小厨", Store.text(user(1002), "nick_name"));

        // Camera and storage permissions are granted before the profile opens, so the avatar flow
        // runs with them in place.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalDataActivity profile = open(PersonalDataActivity.class);
        assertEquals("川菜小厨", text(profile, R.id.tv_user_name));
        click(profile, R.id.rl_user_img);
        ((ViewGroup) profile.popupWindow.getContentView()).getChildAt(0).performClick(); // album
        Intent picker = started(PickerActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(SettingsTest.picture("me.jpg").getPath());
        // The picker's result is delivered straight to the profile, with the picture path under
        // selectItems, which starts the upload.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        waitForToast("上传成功,等待审核");
        String imageId = Store.text(user(1002), "avatar_image_id");
        // The user's avatar URL must equal the URL of the uploaded image row, and the session must
        // stay logged in.
        assertEquals(Store.text(store.find("images", "image_id", imageId), "url"), Store.text(user(1002), "avatar_image"));
        assertTrue(SpUtils.isLogin());
    }

    @Test
    public void olderScreensChangeTheNameAndTheProfileShowsIt() throws Exception {
        loginOld(1001);
        PanelHostActivity host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_mine)).setChecked(true);
        ShadowLooper.idleMainLooper();
        click(host, R.id.newmine_touxiang_img);
        SettingsActivity settings = openStarted(SettingsActivity.class);
        NewScreenTestBase.waitForAnswers();
        // Drains the requests recorded so far, so the next count covers only the profile screen.
        profileRequests();
        click(settings, R.id.tv_activity_settings_item_self_data);
        final PersonalActivity profile = openStarted(PersonalActivity.class);
        waitFor("name shown", () -> "东方食客".equals(text(profile, R.id.tv_activity_settings_item_user_name)));
        NewScreenTestBase.waitForAnswers();
        // The profile asked the server exactly once on opening.
        assertEquals(1, profileRequests());

        click(profile, R.id.ll_activity_self_name);
        ChangeNameActivity name = openStarted(ChangeNameActivity.class);
        assertEquals("修改名字", text(name, R.id.tv_common_title_content));
        assertEquals("保存", text(name, R.id.tv_common_title_right));
        type(name, R.id.et_activity_change_name, "东方食客大师傅");
        click(name, R.id.tv_common_title_right);
        // The seven-character name is over the five-character limit and refused on the device, so
        // toast() is read without waiting.
        assertEquals("名字不能超过5个字！", toast());
        type(name, R.id.et_activity_change_name, "老饕");
        click(name, R.id.tv_common_title_right);
        waitForToast("修改成功！");
        assertTrue(name.isFinishing());
        // leave closes the rename screen and comeBack resumes the profile, which must then show
        // the new name.
        leave(name);
        comeBack(profile);
        assertEquals("老饕", text(profile, R.id.tv_activity_settings_item_user_name));
        // Coming back made exactly one more profile request since the previous count.
        assertEquals(1, profileRequests());
    }

    /** The profile requests the server got since the last call (read from its MockWebServer's record). */
    private int profileRequests() throws Exception {
        // Reads EasteatServer's server field by reflection to reach its MockWebServer. takeRequest
        // with a zero timeout returns null once nothing is queued, so the loop drains every
        // recorded request and counts those whose path contains setperson/index.
        Field web = EasteatServer.class.getDeclaredField("server");
        web.setAccessible(true);
        int count = 0;
        RecordedRequest request;
        while ((request = ((MockWebServer) web.get(server)).takeRequest(0, TimeUnit.SECONDS)) != null) {
            count += request.getPath().contains("setperson/index") ? 1 : 0;
        }
        return count;
    }
}
