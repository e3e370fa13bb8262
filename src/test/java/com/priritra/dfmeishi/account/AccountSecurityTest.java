/*
 * Robolectric tests drive the account-security screens of both the newer and the older UI against
 * the test server's store by typing into fields, clicking buttons, then checking the toast and the
 * store's rows. Each test first logs a seeded user in, with loginNew for newer screens and
 * loginOld for older ones. The store is read back with Store.text to prove the server side
 * changed. The preference helpers (SpUtils for newer screens, SPUtil for older ones) are read to
 * prove the local session was updated or cleared. Verification codes are never hard-coded: askCode
 * makes the store issue one, and store.codeFor reads it back. Because the main looper runs in
 * paused mode, the tests wait with waitFor and waitForToast instead of asserting straight after a
 * click.
 */
package com.priritra.dfmeishi.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.module.mine.ApplyCancellationActivity;
import com.priritra.dfmeishi.module.settings.AccountSafeActivity;
import com.priritra.dfmeishi.module.settings.ChangeNewPhoneActivity;
import com.priritra.dfmeishi.module.settings.ModifyPwdActivity;
import com.priritra.dfmeishi.module.settings.SafeCertificationActivity;
import com.priritra.dfmeishi.module.settings.SettingLoginPwdActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.AccountSecurityActivity;
import com.priritra.dfmeishi.ui.mine.AddEmailActivity;
import com.priritra.dfmeishi.ui.mine.AddMobileActivity;
import com.priritra.dfmeishi.ui.mine.CancellationActivity;
import com.priritra.dfmeishi.ui.mine.ChangeEmailActivity;
import com.priritra.dfmeishi.ui.mine.ChangePhoneActivity;
import com.priritra.dfmeishi.ui.mine.ModifyLoginActivity;
import com.priritra.dfmeishi.ui.mine.SettingPasswordActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static com.priritra.dfmeishi.NewScreenTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding and changing phone and email, changing the password, applying for cancellation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountSecurityTest extends ScreenTest {

    /**
     * Newer flow from the account page: changing the phone takes a sent code plus the account
     * password. Success must reach both the store's user row and the cached userPhone. A freshly
     * opened account page must then show the new number before an email is bound by code.
     */
    @Test
    public void newerScreensChangeThePhoneAndAddAnEmail() throws Exception {
        loginNew(1002);
        final AccountSecurityActivity security = open(AccountSecurityActivity.class);
        // The page fills in the phone only after the server answers, so this polls; user 1002
        // starts with 13800000002.
        waitFor("account shown", () -> "13800000002".equals(text(security, R.id.tv_user_phone)));
        // A user without an email gets this placeholder rather than an empty field.
        assertEquals("未添加", text(security, R.id.tv_user_email));

        click(security, R.id.rl_user_phone);
        ChangePhoneActivity phone = openStarted(ChangePhoneActivity.class);
        type(phone, R.id.edit_new_phone, "13911110002");
        // Pressing send for this exact address makes the store issue a code, which the next line
        // reads back with codeFor.
        askCode(phone, R.id.tv_forgot_send, "13911110002");
        type(phone, R.id.edit_code, store.codeFor("13911110002"));
        type(phone, R.id.edit_password, "abc12345");
        click(phone, R.id.tv_input);
        waitForToast("更换手机号成功");
        assertEquals("13911110002", Store.text(user(1002), "phone"));
        assertEquals("13911110002", SpUtils.getInstance().getString("userPhone", ""));

        // A second instance is opened instead of reusing security, so the page loads again and
        // must reflect the phone just changed.
        final AccountSecurityActivity again = open(AccountSecurityActivity.class);
        waitFor("account shown", () -> "13911110002".equals(text(again, R.id.tv_user_phone)));
        click(again, R.id.rl_user_email);
        AddEmailActivity email = openStarted(AddEmailActivity.class);
        type(email, R.id.edit_add_email, "cook@mail.example");
        askCode(email, R.id.tv_add_email_send, "cook@mail.example");
        type(email, R.id.edit_email_code, store.codeFor("cook@mail.example"));
        click(email, R.id.tv_Add_input);
        waitForToast("绑定邮箱账号成功");
        assertEquals("cook@mail.example", Store.text(user(1002), "email"));
    }

    @Test
    public void newerScreensBindAPhoneToAnAccountWithoutOneAndCheckThePassword() throws Exception {
        // Blanking the phone before login puts user 1002 in the no-phone state that the bind
        // screen handles.
        user(1002).addProperty("phone", "");
        loginNew(1002);
        AddMobileActivity mobile = open(AddMobileActivity.class);
        type(mobile, R.id.edit_add_phone, "13911110003");
        askCode(mobile, R.id.tv_forgot_send, "13911110003");
        type(mobile, R.id.edit_code, store.codeFor("13911110003"));
        click(mobile, R.id.tv_input);
        // The bind is checked on the store row, not by a toast, before moving on.
        waitFor("phone bound", () -> "13911110003".equals(Store.text(user(1002), "phone")));

        // The password screen is taken from what the bind screen started, not opened directly, so
        // this also checks that the bind leads there.
        SettingPasswordActivity password = openStarted(SettingPasswordActivity.class);
        type(password, R.id.edit_new_paw, "abc12345");
        type(password, R.id.edit_sure_paw, "abc12345");
        click(password, R.id.tv_setting_input);
        // User 1002 still has a password here, and the screen answers with a different toast than
        // in the next test, where the password is blank.
        waitForToast("验证密码成功");
        started(MainActivity.class);
    }

    @Test
    public void settingAPasswordOnTheNewerScreenClosesIt() throws Exception {
        // An empty stored password sends the same screen down its set-password path.
        user(1002).addProperty("password", "");
        loginNew(1002);
        SettingPasswordActivity password = open(SettingPasswordActivity.class);
        type(password, R.id.edit_new_paw, "abc12345");
        type(password, R.id.edit_sure_paw, "abc12345");
        click(password, R.id.tv_setting_input);
        waitForToast("设置密码成功");
        started(MainActivity.class);
        // After setting the password the screen must close itself as well as start MainActivity.
        assertTrue(password.isFinishing());
    }

    /**
     * Uses user 1001, whose current password 123456 is typed below for both the email change and
     * the password change.
     */
    @Test
    public void newerScreensChangeEmailAndPasswordAndApplyForCancellation() throws Exception {
        // The token is kept so the end of the test can check that the store stopped resolving it
        // after cancellation.
        String token = loginNew(1001);
        // Seeds the cached current email; the success check later proves the cache was overwritten
        // with the new one.
        SpUtils.getInstance().put("userEmail", "chef@mail.example");
        ChangeEmailActivity email = open(ChangeEmailActivity.class);
        type(email, R.id.edit_new_email, "chef2@mail.example");
        askCode(email, R.id.tv_forgot_email_send, "chef2@mail.example");
        type(email, R.id.edit_code_email, store.codeFor("chef2@mail.example"));
        type(email, R.id.edit_email_password, "123456");
        click(email, R.id.tv_email_input);
        waitForToast("更换邮箱账号成功");
        assertEquals("chef2@mail.example", Store.text(user(1001), "email"));
        assertEquals("chef2@mail.example", SpUtils.getInstance().getString("userEmail", ""));

        ModifyLoginActivity modify = open(ModifyLoginActivity.class);
        type(modify, R.id.edit_pass, "123456");
        type(modify, R.id.edit_new_pass, "654321");
        type(modify, R.id.edit_confirm_pass, "654321");
        click(modify, R.id.tv_input);
        waitForToast("修改密码成功");
        assertEquals("654321", Store.text(user(1001), "password"));

        CancellationActivity cancel = open(CancellationActivity.class);
        // The first click is made with the agreement box unticked, so the refusal shows at once
        // and toast() is read without waiting.
        click(cancel, R.id.tv_input);
        assertEquals("您需要同意注销协议", toast());
        ((CheckBox) cancel.findViewById(R.id.cancel_checkBox)).setChecked(true);
        click(cancel, R.id.tv_input);
        waitForToast("注销成功");
        // Cancellation adds one cancellations row and marks the user row by status instead of
        // deleting it, yet ends the session: the token no longer resolves and the local login flag
        // is off.
        assertEquals(1, store.rows("cancellations").size());
        assertEquals("cancelling", Store.text(user(1001), "status"));
        assertNull(store.userByToken(token));
        assertFalse(SpUtils.isLogin());
    }

    @Test
    public void olderScreensChangeThePhoneAndPasswordAndApplyForCancellation() throws Exception {
        // Older flow with user 1003, who starts with 13800000003 and whose password master88 is
        // typed further down.
        final String token = loginOld(1003);
        final AccountSafeActivity safe = open(AccountSafeActivity.class);
        waitFor("account shown", () -> "13800000003".equals(text(safe, R.id.tv_activity_account_safe_phone_num)));
        click(safe, R.id.ll_activity_account_safe_change_phone);
        ChangeNewPhoneActivity newPhone = openStarted(ChangeNewPhoneActivity.class);
        // The field id reads like a password field, but on this screen it takes the new phone
        // number.
        type(newPhone, R.id.et_activity_change_new_password, "13911110004");
        // Submitting from the title's right button moves on to the certification screen, which
        // takes the code issued for the new number together with the account password.
        click(newPhone, R.id.tv_common_title_right);
        SafeCertificationActivity certify = openStarted(SafeCertificationActivity.class);
        type(certify, R.id.et_activity_safe_certification_identify, store.codeFor("13911110004"));
        type(certify, R.id.et_activity_change_new_password, "master88");
        click(certify, R.id.tv_common_title_right);
        waitForToast("更换手机成功");
        assertEquals("13911110004", Store.text(user(1003), "phone"));

        ModifyPwdActivity pwd = open(ModifyPwdActivity.class);
        // A wrong old password comes first: the screen must report it and stay usable, so the
        // retry only retypes the old-password field.
        type(pwd, R.id.et_activity_modifypwd_old, "wrong");
        type(pwd, R.id.et_activity_modifypwd_new, "master99");
        type(pwd, R.id.et_activity_modifypwd_new_confirm, "master99");
        click(pwd, R.id.tv_common_title_right);
        waitForToast("旧密码错误");
        type(pwd, R.id.et_activity_modifypwd_old, "master88");
        click(pwd, R.id.tv_common_title_right);
        waitForToast("修改密码成功");
        assertEquals("master99", Store.text(user(1003), "password"));

        ApplyCancellationActivity apply = open(ApplyCancellationActivity.class);
        // Ticking the agreement image and pressing next opens a confirm dialog. Its confirm button
        // performs the cancellation, after which the screen finishes and the session is gone both
        // in the store and in SPUtil.
        click(apply, R.id.agreement_img);
        click(apply, R.id.next_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tongyi_btn).performClick();
        waitFor("cancelled", apply::isFinishing);
        assertNull(store.userByToken(token));
        assertFalse(SPUtil.isUerLogin(apply));
    }

    @Test
    public void olderScreenKeepsTheCheckOpenAfterAWrongPassword() throws Exception {
        loginOld(1003);
        // The check screen is opened with its extras directly, as another screen would start it,
        // for user 1003's phone on an account that has a password.
        SettingLoginPwdActivity check = open(SettingLoginPwdActivity.class, new Intent(app(), SettingLoginPwdActivity.class)
                .putExtra("type", 1).putExtra("phone", "13800000003").putExtra("haspwd", true));
        type(check, R.id.et_activity_change_phone, "wrong");
        click(check, R.id.tv_common_title_right);
        waitForToast("验证密码失败");
        // A failed check must leave the screen open so the user can retry.
        assertFalse(check.isFinishing());
    }

    @Test
    public void olderScreenUnbindsWechat() throws Exception {
        loginOld(1003);
        final AccountSafeActivity safe = open(AccountSafeActivity.class);
        // The WeChat item becomes selected once the page has loaded user 1003's bound WeChat.
        // Clicking it opens a confirm dialog, and its sure button unbinds, which leaves the
        // store's wechat field empty.
        waitFor("wechat shown", () -> safe.findViewById(R.id.tv_activity_account_safe_wechat_bind).isSelected());
        click(safe, R.id.tv_activity_account_safe_wechat_bind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_activity_about_clear_cache_sure).performClick();
        waitForToast("解绑微信成功");
        assertEquals("", Store.text(user(1003), "wechat"));
    }
}
