/*
 * Tests the forgotten-password reset on both screen versions, each ending with a login under the
 * new password. The older flow takes two screens: step one checks the phone and code, then starts
 * step two, which saves the password and logs in; both steps must close. The newer flow uses a
 * single screen, which is first given a wrong code and then the right one. Each test checks the
 * seed user's stored password and the saved login.
 */
package com.priritra.dfmeishi.account;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.module.login.ReSetPassOneActivity;
import com.priritra.dfmeishi.module.login.ReSetPassTwoActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.ForgotPassWordActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/**
 * A forgotten password reset with the code the server sends (the only code-based sign-in the
 * screens offer: both versions log in with the new password right after the reset).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResetPasswordTest extends ScreenTest {

    @Test
    public void olderStepsOneAndTwoResetThePasswordAndLogIn() throws Exception {
        // The phone of seed user 1002, so the reset changes an existing row instead of creating
        // one.
        final String phone = "13800000002";
        ReSetPassOneActivity one = open(ReSetPassOneActivity.class);
        type(one, R.id.edit_username, phone);
        askCode(one, R.id.tv_getverfycode, phone);
        type(one, R.id.edit_verfycode, store.codeFor(phone));
        click(one, R.id.btn_next);

        // Step two is opened with the intent step one asked for, so it receives whatever extras
        // step one attached.
        ReSetPassTwoActivity two = openStarted(ReSetPassTwoActivity.class);
        type(two, R.id.edit_password, "fresh-77");
        type(two, R.id.edit_repassword, "fresh-77");
        click(two, R.id.btn_saveAndLogin);
        waitFor("logged in", () -> SPUtil.isUerLogin(two));
        waitFor("both steps closed", () -> two.isFinishing() && one.isFinishing());
        assertEquals("fresh-77", Store.text(user(1002), "password"));
        // The token saved by the older screens must belong to user 1002 on the server.
        assertEquals("1002", store.userByToken(SPUtil.getString(two, "token", "")).get("user_id").getAsString());
    }

    @Test
    public void newerScreenResetsThePasswordLogsInAndOpensTheMainScreen() throws Exception {
        final String phone = "13800000003";
        ForgotPassWordActivity a = open(ForgotPassWordActivity.class);
        type(a, R.id.img_edit_phone, phone);
        askCode(a, R.id.tv_forgot_send, phone);
        // Picks a code that cannot match: "000000", or "111111" when the real code happens to be
        // "000000". This forces the rejection path.
        type(a, R.id.img_edit_code, "000000".equals(store.codeFor(phone)) ? "111111" : "000000");
        type(a, R.id.img_edit_pass, "newMaster9");
        type(a, R.id.img_edit_confirm, "newMaster9");
        click(a, R.id.tv_forgot_Submit);
        // After the rejection toast the same screen is reused; only the code field is retyped
        // before submitting again.
        waitForToast("验证码错误");

        type(a, R.id.img_edit_code, store.codeFor(phone));
        click(a, R.id.tv_forgot_Submit);
        waitFor("logged in", SpUtils::isLogin);
        started(MainActivity.class);
        // The seed password of user 1003 must have been replaced by the one typed.
        assertEquals("newMaster9", Store.text(user(1003), "password"));
        assertEquals("1003", SpUtils.getInstance().getString("userId", ""));
    }
}
