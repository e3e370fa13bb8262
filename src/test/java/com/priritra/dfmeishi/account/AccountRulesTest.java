/*
 * Checks that account actions refuse bad input and leave the server's data as it was:
 * registration, binding a phone, changing a phone, a token with no session, and the
 * delivery-address endpoints. The screen tests drive real activities through ScreenTest's open,
 * type and click, then read either the toast or the server's store directly. The address test
 * skips the screens and posts forms over HTTP, reading each JSON answer's code, where 1 is success
 * and 0 a refusal.
 */
package com.priritra.dfmeishi.account;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.settings.AccountSafeActivity;
import com.priritra.dfmeishi.server.Store;
import com.priritra.dfmeishi.ui.mine.AccountSecurityActivity;
import com.priritra.dfmeishi.ui.mine.AddMobileActivity;
import com.priritra.dfmeishi.ui.mine.ChangePhoneActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.lib_net.ServerRedirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The refusals: codes, taken numbers, wrong passwords, expired logins, other users' addresses. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountRulesTest extends ScreenTest {

    @Test
    public void registrationRefusesAKnownPhoneAndAWrongCode() throws Exception {
        com.priritra.dfmeishi.module.login.RegisterActivity a = open(com.priritra.dfmeishi.module.login.RegisterActivity.class);
        // The same number is user 1001's phone (see 695), so asking for a code with it is refused.
        type(a, R.id.eidt_username, "13800000001");
        click(a, R.id.tv_getverfycode);
        waitForToast("用户已存在");

        final String phone = "13700000021";
        type(a, R.id.eidt_username, phone);
        askCode(a, R.id.tv_getverfycode, phone);
        // Always a wrong code: if the issued one is 123123 it types 321321, otherwise 123123.
        type(a, R.id.edit_verfycode, store.codeFor(phone).equals("123123") ? "321321" : "123123");
        type(a, R.id.edit_password, "pw1");
        type(a, R.id.edit_repassword, "pw2");
        click(a, R.id.btn_register);
        // Read at once, without waiting for an answer, so the mismatch must be caught before any
        // request.
        assertEquals("两次输入的密码不一致", toast());
        type(a, R.id.edit_repassword, "pw1");
        click(a, R.id.iv_check);
        click(a, R.id.btn_register);
        waitForToast("验证码错误");
        // A refused registration leaves no user row for the phone.
        assertEquals(null, store.find("users", "phone", phone));
    }

    @Test
    public void bindingAPhoneRefusesWrongCodesAndNumbersOfOtherAccounts() throws Exception {
        // The account starts with an empty phone, which 679 expects to be kept.
        user(1002).addProperty("phone", "");
        loginNew(1002);
        AddMobileActivity a = open(AddMobileActivity.class);
        type(a, R.id.edit_add_phone, "13800000001");
        click(a, R.id.tv_forgot_send);
        waitForToast("该手机号已注册，请使用手机号登录");

        type(a, R.id.edit_add_phone, "13911110005");
        type(a, R.id.edit_code, "123456");
        click(a, R.id.tv_input);
        waitForToast("验证码已失效"); // no code asked for yet
        askCode(a, R.id.tv_forgot_send, "13911110005");
        // The same trick: 222222 when the code issued is 111111, otherwise 111111.
        type(a, R.id.edit_code, store.codeFor("13911110005").equals("111111") ? "222222" : "111111");
        click(a, R.id.tv_input);
        waitForToast("验证码错误");
        assertEquals("", Store.text(user(1002), "phone"));
    }

    @Test
    public void changingThePhoneNeedsTheLoginPassword() throws Exception {
        loginNew(1001);
        ChangePhoneActivity a = open(ChangePhoneActivity.class);
        type(a, R.id.edit_new_phone, "13800000001");
        click(a, R.id.tv_forgot_send);
        // A new number equal to the current one is refused at once, before any code is sent.
        assertEquals("手机号码不能与之前相同", toast());
        type(a, R.id.edit_new_phone, "13911110006");
        askCode(a, R.id.tv_forgot_send, "13911110006");
        // The right code, so the wrong password at 692 is the only fault.
        type(a, R.id.edit_code, store.codeFor("13911110006"));
        type(a, R.id.edit_password, "not-it");
        click(a, R.id.tv_input);
        waitForToast("您输入的登录密码不正确");
        // The refusal leaves user 1001's phone unchanged.
        assertEquals("13800000001", Store.text(user(1001), "phone"));
    }

    @Test
    public void anEndedSessionSendsBothVersionsToTheirLoginScreens() throws Exception {
        // The two kinds of screens keep their token in different stores, SpUtils and SPUtil, so
        // each gets a token naming no session.
        SpUtils.getInstance().put("token", "no-such-session");
        open(AccountSecurityActivity.class);
        started(com.priritra.dfmeishi.ui.mine.LoginActivity.class);
        // The refusal must also clear the saved login.
        assertFalse(SpUtils.isLogin());

        SPUtil.putString(app(), "token", "no-such-session");
        open(AccountSafeActivity.class);
        started(com.priritra.dfmeishi.module.login.LoginActivity.class);
    }

    @Test
    public void addressesStayWithTheirOwnerAndOnlyOneIsDefault() throws Exception {
        // A session made directly on the store, with no screen.
        String token = store.newSession(1003);
        // Updating address 1 and deleting address 2 with user 1003's token are both expected to
        // fail with code 0.
        assertEquals(0, post("/home/deliveraddress/update", "token", token, "id", "1", "name", "x").get("code").getAsInt());
        assertEquals(0, post("/home/deliveraddress/delete", "token", token, "id", "2").get("code").getAsInt());
        // A create with phone "123" is refused.
        assertEquals(0, post("/home/deliveraddress/create", "token", token, "name", "王", "phone", "123",
                "address", "a", "location_id", "110101").get("code").getAsInt());
        assertEquals(1, post("/home/deliveraddress/create", "token", token, "name", "王", "phone", "13911110007",
                "address", "a", "location_id", "110105", "is_default", "1").get("code").getAsInt());
        // The new row gets id 3, and a create asking for is_default 1 still stores "0".
        assertEquals("0", Store.text(store.find("addresses", "id", "3"), "is_default"));
        assertEquals(1, post("/home/deliveraddress/setDefault", "token", token, "id", "3").get("code").getAsInt());
        // Counts only user 1003's default rows; there must be exactly one after setDefault.
        assertEquals(1, store.where("addresses", "is_default", "1").stream()
                .filter(r -> "1003".equals(Store.text(r, "user_id"))).count());
        // Setting a default for 1003 leaves address 1's default as it was.
        assertEquals("1", Store.text(store.find("addresses", "id", "1"), "is_default")); // user 1001's default stays
        // A token with no session answers code 1001 on this endpoint.
        assertEquals(1001, post("/home/deliveraddress/list_list", "token", "gone").get("code").getAsInt());
    }

    /**
     * kv holds key, value pairs in turn; an odd count would make kv[i + 1] throw.
     */
    private JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty(ServerRedirect.PROPERTY) + path)
                .header("Host", "api.appserver.example").post(form.build()).build();
        // A new client whose call runs synchronously, so the answer is read before post returns,
        // and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object; anything else makes getAsJsonObject throw.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
