/*
 * Robolectric tests that drive the older and newer registration screens and the login agreement
 * links against the replacement server set up by ScreenTest. Each registration types into the
 * screen's fields, asks for a code, reads that code straight from the server's store and submits.
 * The test then checks the store's users and the login the screen saved. Start requests are read
 * with started and openStarted, which take intents off the app's queue of started activities, so
 * each check uses up the starts that came before it.
 */
package com.priritra.dfmeishi.account;

import android.content.Intent;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.module.login.AgreementActivity;
import com.priritra.dfmeishi.module.mine.YinSiQuanXianActivity;
import com.priritra.dfmeishi.ui.agreement.WebActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration with the code the server sends, login with the new account, and the agreement links. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterTest extends ScreenTest {

    @Test
    public void olderScreenRegistersAndTheNewUserLogsIn() throws Exception {
        // Not one of the seed phones, so the register call has to create a new users row rather
        // than meet an existing one.
        final String phone = "13700000011";
        com.priritra.dfmeishi.module.login.RegisterActivity a = open(com.priritra.dfmeishi.module.login.RegisterActivity.class);
        type(a, R.id.eidt_username, phone);
        askCode(a, R.id.tv_getverfycode, phone);
        // askCode has already waited until the store holds a code for this phone, so codeFor
        // cannot return null here.
        type(a, R.id.edit_verfycode, store.codeFor(phone));
        type(a, R.id.edit_password, "pw2024");
        type(a, R.id.edit_repassword, "pw2024");
        click(a, R.id.iv_check);
        click(a, R.id.btn_register);
        // Success is judged in order: the screen finishing, then its toast, then the new row in
        // the store.
        waitFor("register screen closed", a::isFinishing);
        assertEquals("注册成功,请登录", toast());
        assertNotNull(store.find("users", "phone", phone));

        // openStarted waits for the register screen's request to start the older login screen and
        // opens it with that very intent.
        com.priritra.dfmeishi.module.login.LoginActivity login =
                openStarted(com.priritra.dfmeishi.module.login.LoginActivity.class);
        click(login, R.id.iv_check);
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_password, "pw2024");
        click(login, R.id.btn_login);
        waitFor("logged in", login::isFinishing);
        // The older login keeps the id under "user_id" in SPUtil; it must match the id the server
        // gave the new row.
        assertEquals(store.find("users", "phone", phone).get("user_id").getAsString(),
                SPUtil.getString(login, "user_id", ""));
    }

    @Test
    public void newerScreenRegistersLogsInAndOpensTheMainScreen() throws Exception {
        final String phone = "13700000012";
        com.priritra.dfmeishi.ui.mine.RegisterActivity a = open(com.priritra.dfmeishi.ui.mine.RegisterActivity.class);
        type(a, R.id.img_reg_edit_phone, phone);
        askCode(a, R.id.tv_forgot_send, phone);
        type(a, R.id.img_reg_edit_code, store.codeFor(phone));
        type(a, R.id.img_reg_edit_pass, "pw2025");
        type(a, R.id.img_reg_edit_confirm, "pw2025");
        click(a, R.id.tv_reg_Submit);
        // The newer screen logs in by itself right after registering, so there is no login screen
        // to drive; the test waits on SpUtils.isLogin instead.
        waitFor("logged in", () -> SpUtils.isLogin());
        started(MainActivity.class);
        String id = store.find("users", "phone", phone).get("user_id").getAsString();
        assertEquals(id, SpUtils.getInstance().getString("userId", ""));
        // The stored token must resolve to the same user in the server's sessions, which proves a
        // real session was opened, not just an id saved.
        assertEquals(id, store.userByToken(SpUtils.getInstance().getString("token", "")).get("user_id").getAsString());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        com.priritra.dfmeishi.module.login.LoginActivity old = open(com.priritra.dfmeishi.module.login.LoginActivity.class);
        click(old, R.id.user_agreement);
        // The agreement screen fills its text from the server, so the content is polled until the
        // expected phrase arrives.
        final AgreementActivity agreement = openStarted(AgreementActivity.class);
        waitFor("agreement text", () -> ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString()
                .contains("欢迎使用东方美食"));
        assertEquals("用户服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        // Only the start request is checked: the privacy link passes "user_agreement" as the
        // string "1".
        click(old, R.id.user_privacy_agreement);
        assertEquals("1", started(YinSiQuanXianActivity.class).getStringExtra("user_agreement"));

        com.priritra.dfmeishi.ui.mine.LoginActivity newer = open(com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        click(newer, R.id.tv_forgot_agreement);
        // The newer links both start WebActivity and differ by the int extra "type": 0 for the
        // agreement, 1 for privacy. The default of -1 makes a missing extra fail the check.
        assertEquals(0, started(WebActivity.class).getIntExtra("type", -1));
        click(newer, R.id.tv_privacy_agreement);
        Intent privacy = started(WebActivity.class);
        assertEquals(1, privacy.getIntExtra("type", -1));
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        com.priritra.dfmeishi.ui.mine.RegisterActivity register = open(com.priritra.dfmeishi.ui.mine.RegisterActivity.class);
        click(register, R.id.tv_reg_agreement);
        assertTrue(started(WebActivity.class).hasExtra("title"));
    }
}
