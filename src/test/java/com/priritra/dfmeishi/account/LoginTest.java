/*
 * Drives both login screens with seeded phone users. A wrong password must show the server's
 * refusal and keep the screen open, and a right one must close it and store the session through
 * that screen's own preference helper. Empty fields or an unticked agreement must be caught on the
 * device with an immediate toast. The saved token is looked up in the test server's store, which
 * proves it is the one issued for that user.
 */
package com.priritra.dfmeishi.account;

import android.widget.CheckBox;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in with phone and password on both login screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest extends ScreenTest {

    /**
     * Old screen with user 1002; besides the token it saves the user id and the user name through
     * SPUtil.
     */
    @Test
    public void olderScreenLogsInAndClosesAndShowsTheServersRefusal() throws Exception {
        com.priritra.dfmeishi.module.login.LoginActivity a = open(com.priritra.dfmeishi.module.login.LoginActivity.class);
        click(a, R.id.iv_check); // agreement
        type(a, R.id.edit_username, "13800000002");
        type(a, R.id.edit_password, "wrong");
        click(a, R.id.btn_login);
        // After the refusal the same screen is reused and only the password is retyped.
        waitForToast("账号或密码错误");
        assertFalse(a.isFinishing());

        type(a, R.id.edit_password, "abc12345");
        click(a, R.id.btn_login);
        waitFor("login screen closed", a::isFinishing);
        String token = SPUtil.getString(a, "token", "");
        assertEquals("1002", store.userByToken(token).get("user_id").getAsString());
        assertEquals("1002", SPUtil.getString(a, "user_id", ""));
        assertEquals("小厨娘", SPUtil.getString(a, "username", ""));
    }

    @Test
    public void olderScreenPromptsForAnEmptyPasswordWithoutAsking() {
        com.priritra.dfmeishi.module.login.LoginActivity a = open(com.priritra.dfmeishi.module.login.LoginActivity.class);
        click(a, R.id.iv_check);
        type(a, R.id.edit_username, "13800000001");
        click(a, R.id.btn_login);
        // The toast is read right after the click without waiting, which shows the empty check
        // runs on the device before any request.
        assertEquals("输入密码为空", toast());
        assertFalse(SPUtil.isUerLogin(a));
    }

    /**
     * Newer screen with user 1001: the password goes into the field whose id names a code, and the
     * session lands in SpUtils under its own keys, userType included.
     */
    @Test
    public void newerScreenLogsInAndClosesAndShowsTheServersRefusal() throws Exception {
        com.priritra.dfmeishi.ui.mine.LoginActivity a = open(com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        type(a, R.id.img_edit_phone, "13800000001");
        type(a, R.id.img_edit_code, "12345");
        click(a, R.id.tv_login_Submit);
        waitForToast("账号或密码错误");
        assertFalse(SpUtils.isLogin());

        type(a, R.id.img_edit_code, "123456");
        click(a, R.id.tv_login_Submit);
        waitFor("login screen closed", a::isFinishing);
        assertEquals("1001", store.userByToken(SpUtils.getInstance().getString("token", "")).get("user_id").getAsString());
        assertEquals("1001", SpUtils.getInstance().getString("userId", ""));
        assertEquals("13800000001", SpUtils.getInstance().getString("userPhone", ""));
        assertEquals("1", SpUtils.getInstance().getString("userType", ""));
    }

    @Test
    public void newerScreenPromptsForEmptyFieldsAndForTheAgreement() {
        com.priritra.dfmeishi.ui.mine.LoginActivity a = open(com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        type(a, R.id.img_edit_phone, "13800000001");
        type(a, R.id.img_edit_code, "123456");
        click(a, R.id.tv_login_Submit);
        // The agreement is checked before the fields: with both filled but the box unticked, the
        // agreement toast appears.
        assertEquals("您未同意《用户协议》和《隐私政策》", toast());

        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        // Clearing the phone with the box ticked reaches the empty-field check; in neither case is
        // the user logged in or the screen closed.
        type(a, R.id.img_edit_phone, "");
        click(a, R.id.tv_login_Submit);
        assertEquals("手机号或邮箱为空", toast());
        assertTrue(!SpUtils.isLogin() && !a.isFinishing());
    }
}
