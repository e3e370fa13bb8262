package com.priritra.dfmeishi.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.personal.ChangeNameActivity;
import com.priritra.dfmeishi.module.personal.PersonalActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.ModifyUserNameActivity;
import com.priritra.dfmeishi.ui.mine.PersonalDataActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the name and the avatar; the profile shows the change. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalDataTest extends ScreenTest {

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

        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalDataActivity profile = open(PersonalDataActivity.class);
        assertEquals("川菜小厨", text(profile, R.id.tv_user_name));
        click(profile, R.id.rl_user_img);
        ((ViewGroup) profile.popupWindow.getContentView()).getChildAt(0).performClick(); // album
        Intent picker = started(PickerActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(SettingsTest.picture("me.jpg").getPath());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        waitForToast("上传成功,等待审核");
        String imageId = Store.text(user(1002), "avatar_image_id");
        assertEquals(Store.text(store.find("images", "image_id", imageId), "url"), Store.text(user(1002), "avatar_image"));
        assertTrue(SpUtils.isLogin());
    }

    @Test
    public void olderScreensChangeTheNameAndTheProfileShowsIt() throws Exception {
        loginOld(1001);
        ChangeNameActivity name = open(ChangeNameActivity.class);
        type(name, R.id.et_activity_change_name, "东方食客大师傅");
        click(name, R.id.tv_common_title_right);
        assertEquals("名字不能超过5个字！", toast());
        type(name, R.id.et_activity_change_name, "老饕");
        click(name, R.id.tv_common_title_right);
        waitForToast("修改成功！");
        assertTrue(name.isFinishing());

        final PersonalActivity profile = open(PersonalActivity.class);
        waitFor("name shown", () -> "老饕".equals(text(profile, R.id.tv_activity_settings_item_user_name)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
