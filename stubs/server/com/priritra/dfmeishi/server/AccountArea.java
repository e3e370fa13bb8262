// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * The account itself: forgotten password (code, reset), logout, what is bound (phone, email,
 * WeChat, Alipay), binding or changing phone and email with a code, setting, checking and changing
 * the password, unbinding WeChat/Alipay, applying for cancellation, and login/binding with a WeChat
 * openid (the WeChat stand-in never hands one out; Alipay auth codes are refused, as only Alipay could
 * redeem them). Table users as in UserArea,
 * plus wechat, wechat_name, alipay, aliname (empty when not bound) and status ("cancelling" after an
 * application); table cancellations (user_id, phone, email, apply_time).
 * <p>
 * The user of a request is the session of its token, or, when the request has no token (the older
 * screens send only user_id), the user_id. Without either the answer is code 1001 "need token", what
 * the older screens look for in the text and the newer ones read as the expired login.
 * Result codes are those the screens branch on: addphone/addemail 1 bound, 0 wrong code, 2 no code
 * (expired), 3 the account has one already, 4 registered to another account; update_phone/_email 1,
 * 0 wrong code, 2 no code, 3 wrong password; current_phone/_email and sendemail -2 when taken.
 */
final class AccountArea {

    static final int LOGIN_EXPIRED = 1001;

    private AccountArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // A code for resetting the password of an existing account (phone any1 or email any2).
        server.route("/home/usercenter/getvalidcode", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String account = ex.param("any1", null);
                if (account == null) {
                    account = ex.param("any2", null);
                }
                if (account == null) {
                    return Reply.fail(0, "请输入手机号或邮箱");
                }
                synchronized (store) {
                    if (UserArea.findAccount(store, account) == null) {
                        return Reply.fail(0, "该账号未注册");
                    }
                    store.issueCode(account);
                    return Reply.ok("验证码已发送", null);
                }
            }
        });

        // New password for username, given the code sent to it (100: no code or used up).
        server.route("/home/user/resetpassword", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String username = ex.param("username", null);
                String code = ex.param("validcode", null);
                String password = ex.param("password");
                if (username == null || code == null || password == null || password.isEmpty()) {
                    return Reply.fail(0, "请检查输入的信息");
                }
                synchronized (store) {
                    JsonObject user = UserArea.findAccount(store, username);
                    if (user == null) {
                        return Reply.fail(0, "该账号未注册");
                    }
                    if (store.codeFor(username) == null) {
                        return Reply.fail(100, "验证码已失效");
                    }
                    if (!store.takeCode(username, code)) {
                        return Reply.fail(0, "验证码错误");
                    }
                    user.addProperty("password", password);
                    return Reply.ok("重置密码成功", null);
                }
            }
        });

        // Ends the session of the token.
        server.route("/home/user/logout", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    if (!store.endSession(ex.param("token", null))) {
                        return needToken();
                    }
                    return Reply.ok("logout success", null);
                }
            }
        });

        // Whether the account has a password (accounts made by WeChat/Alipay login have none).
        server.route("/home/user/passwordinfo", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = userOf(store, ex);
                    if (user == null) {
                        return needToken();
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("password_info", !Store.text(user, "password").isEmpty());
                    return Reply.ok(data);
                }
            }
        });

        // What is bound to the account; alipay is null when no Alipay account is bound.
        server.route("/home/setperson/account", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = userOf(store, ex);
                    if (user == null) {
                        return needToken();
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("phone", Store.text(user, "phone"));
                    data.addProperty("email", Store.text(user, "email"));
                    data.addProperty("wechat", Store.text(user, "wechat"));
                    data.addProperty("nickname", Store.text(user, "wechat_name"));
                    String alipay = Store.text(user, "alipay");
                    data.add("alipay", alipay.isEmpty() ? JsonNull.INSTANCE : user.get("alipay").deepCopy());
                    data.addProperty("aliname", Store.text(user, "aliname"));
                    return Reply.ok(data);
                }
            }
        });

        // A code to a phone number that is to be added to the account.
        server.route("/home/setperson/sendcodephone", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String phone = ex.param("any1", null);
                synchronized (store) {
                    JsonObject user = userOf(store, ex);
                    if (user == null) {
                        return needToken();
                    }
                    if (phone == null) {
                        return Reply.fail(0, "请输入手机号");
                    }
                    if (takenByOther(store, phone, user)) {
                        return Reply.fail(0, "该手机号已注册，请使用手机号登录");
                    }
                    store.issueCode(phone);
                    return Reply.ok("验证码已发送", null);
                }
            }
        });

        // Adds the phone to an account that has none.
        server.route("/home/setperson/addphone", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return bind(store, ex, "phone", "mobile");
            }
        });

        // A code to an email address that is to be added to the account.
        server.route("/home/setperson/sendemail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return sendChangeCode(store, ex, ex.param("email", null), "邮箱");
            }
        });

        // Adds the email address to an account that has none.
        server.route("/home/setperson/addemail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return bind(store, ex, "email", "email");
            }
        });

        // A code to the new phone number the account is to move to.
        server.route("/home/setperson/current_phone", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return sendChangeCode(store, ex, ex.param("any1", null), "手机号");
            }
        });

        // A code to the new email address the account is to move to.
        server.route("/home/setperson/current_email", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return sendChangeCode(store, ex, ex.param("email", null), "邮箱");
            }
        });

        // Moves the account to the new phone, given its code and the login password.
        server.route("/home/setperson/update_phone", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return change(store, ex, "phone");
            }
        });

        // Moves the account to the new email address, given its code and the login password.
        server.route("/home/setperson/update_email", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return change(store, ex, "email");
            }
        });

        // Changes the password, given the old one; data.password is the new one's digest.
        server.route("/home/setperson/update_password", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String oldPassword = ex.param("old_password");
                String newPassword = ex.param("new_password");
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return needToken();
                    }
                    if (oldPassword == null || !oldPassword.equals(Store.text(user, "password"))) {
                        return Reply.fail(0, "原密码错误");
                    }
                    if (newPassword == null || newPassword.isEmpty()) {
                        return Reply.fail(-1, "新密码不能为空");
                    }
                    user.addProperty("password", newPassword);
                    return Reply.ok("修改密码成功", passwordData(newPassword));
                }
            }
        });

        // Sets the password (after a phone or email was bound to an account without one).
        server.route("/home/setperson/editpassword", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String password = ex.param("password");
                synchronized (store) {
                    JsonObject user = userOf(store, ex);
                    if (user == null) {
                        return needToken();
                    }
                    if (password == null || password.isEmpty()) {
                        return Reply.fail(0, "密码不能为空");
                    }
                    user.addProperty("password", password);
                    return Reply.ok("设置密码成功", passwordData(password));
                }
            }
        });

        // Checks the password; no data when the account has none to check against.
        server.route("/home/setperson/valid_password", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String password = ex.param("password");
                synchronized (store) {
                    JsonObject user = userOf(store, ex);
                    if (user == null) {
                        return needToken();
                    }
                    String stored = Store.text(user, "password");
                    if (stored.isEmpty()) {
                        return Reply.fail(0, "未设置密码");
                    }
                    JsonObject data = Store.pick(user, "user_id");
                    if (!stored.equals(password)) {
                        return reply(0, "密码错误", data);
                    }
                    return Reply.ok("验证成功", data);
                }
            }
        });

        // Application for cancelling the account: recorded, the account marked, its sessions ended.
        server.route("/home/setperson/cancel", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return needToken();
                    }
                    JsonObject application = Store.pick(user, "user_id", "phone", "email");
                    application.addProperty("apply_time",
                            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    store.insert("cancellations", application);
                    user.addProperty("status", "cancelling");
                    store.endSessions(user.get("user_id").getAsInt());
                    return Reply.ok("注销申请已提交", null);
                }
            }
        });

        // Unbinds WeChat (type 1) or Alipay (type 2); the account must keep a phone to log in with.
        server.route("/home/setperson/delete_external_account", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String type = ex.param("type", "");
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return needToken();
                    }
                    if (Store.text(user, "phone").isEmpty()) {
                        return Reply.fail(0, "请先设置您的手机号码");
                    }
                    String field = "1".equals(type) ? "wechat" : "2".equals(type) ? "alipay" : null;
                    String name = "1".equals(type) ? "wechat_name" : "aliname";
                    if (field == null || Store.text(user, field).isEmpty()) {
                        return Reply.fail(0, "未绑定");
                    }
                    user.addProperty(field, "");
                    user.addProperty(name, "");
                    return Reply.ok("解绑成功", null);
                }
            }
        });

        // Login with a WeChat openid (from the WeChat app's authorisation): the account bound to it,
        // or a new one without phone and password (the app then asks for a phone).
        server.route("/home/user/login_weixin", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String openid = ex.param("wechat", null);
                if (openid == null) {
                    return Reply.fail(-1, "缺少参数");
                }
                synchronized (store) {
                    JsonObject user = store.find("users", "wechat", openid);
                    if (user == null) {
                        int id = store.nextId("users", "user_id");
                        user = new JsonObject();
                        user.addProperty("user_id", id);
                        user.addProperty("username", openid);
                        user.addProperty("phone", "");
                        user.addProperty("email", "");
                        user.addProperty("password", "");
                        user.addProperty("nick_name", ex.param("name", "用户" + id));
                        user.addProperty("avatar_image_id", "");
                        user.addProperty("avatar_image", ex.param("headUrl", ""));
                        user.addProperty("user_type", "4");
                        user.addProperty("balance", "0.00");
                        user.addProperty("master", 0);
                        user.addProperty("is_artist", "0");
                        user.addProperty("istiyan", "0");
                        user.addProperty("wechat", openid);
                        user.addProperty("wechat_name", ex.param("name", ""));
                        user.add("memberships", new com.google.gson.JsonArray());
                        store.insert("users", user);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("id", Store.text(user, "user_id"));
                    data.addProperty("token", store.newSession(user.get("user_id").getAsInt()));
                    data.addProperty("phone", Store.text(user, "phone"));
                    return Reply.ok("登录成功", data);
                }
            }
        });

        // Binds a WeChat openid to the logged-in account (5: bound to another account).
        server.route("/home/user/bindwechat", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String openid = ex.param("wechat", null);
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return needToken();
                    }
                    if (openid == null) {
                        return Reply.fail(-1, "缺少参数");
                    }
                    JsonObject holder = store.find("users", "wechat", openid);
                    if (holder != null && holder != user) {
                        return Reply.fail(5, "该微信账号已绑定其他用户");
                    }
                    user.addProperty("wechat", openid);
                    user.addProperty("wechat_name", ex.param("name", ""));
                    return Reply.ok("绑定成功", null);
                }
            }
        });

        // An Alipay auth code can only be redeemed with Alipay, which this server cannot reach: the
        // login and the binding that need one are refused.
        EasteatServer.Route alipayCode = new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return Reply.fail(0, "支付宝授权失败");
            }
        };
        server.route("/home/user/login_alipay", alipayCode);
        server.route("/home/user/bindalipay", alipayCode);

        // The request string for the Alipay app's authorisation (the Alipay stand-in never signs in).
        server.route("/home/user/alipay_account_auth", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return reply(1, "success", new JsonPrimitive(
                        "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                                + "&auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + UUID.randomUUID()));
            }
        });
    }

    /** The user of the request: its token's session, or its user_id when it has no token. */
    static JsonObject userOf(Store store, Exchange ex) {
        String token = ex.param("token", null);
        if (token != null) {
            return store.userByToken(token);
        }
        return store.find("users", "user_id", ex.param("user_id", null));
    }

    static MockResponse needToken() {
        return Reply.fail(LOGIN_EXPIRED, "need token");
    }

    /** A reply with any code and data (Reply.fail carries no data). */
    static MockResponse reply(int code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return Reply.json(200, body);
    }

    /** Whether account (phone or email) is held by a user other than self. */
    private static boolean takenByOther(Store store, String account, JsonObject self) {
        JsonObject holder = UserArea.findAccount(store, account);
        return holder != null && holder != self;
    }

    private static MockResponse sendChangeCode(Store store, Exchange ex, String account, String what) {
        synchronized (store) {
            JsonObject user = userOf(store, ex);
            if (user == null) {
                return needToken();
            }
            if (account == null) {
                return Reply.fail(0, "请输入" + what);
            }
            if (UserArea.findAccount(store, account) != null) {
                return Reply.fail(-2, "该" + what + "已被注册");
            }
            store.issueCode(account);
            return Reply.ok("验证码已发送", null);
        }
    }

    /** addphone/addemail: field is "phone" or "email", key the name data gives it back under. */
    private static MockResponse bind(Store store, Exchange ex, String field, String key) {
        String value = ex.param(field, null);
        String code = ex.param("validcode", null);
        synchronized (store) {
            JsonObject user = userOf(store, ex);
            if (user == null) {
                return needToken();
            }
            if (value == null || code == null) {
                return Reply.fail(0, "请检查输入的信息");
            }
            if (!Store.text(user, field).isEmpty()) {
                return Reply.fail(3, "该账户已经绑定");
            }
            if (takenByOther(store, value, user)) {
                return Reply.fail(4, "已被其他账户注册");
            }
            if (store.codeFor(value) == null) {
                return Reply.fail(2, "验证码已失效");
            }
            if (!store.takeCode(value, code)) {
                return Reply.fail(0, "验证码错误");
            }
            user.addProperty(field, value);
            JsonObject data = new JsonObject();
            data.addProperty(key, value);
            return Reply.ok("绑定成功", data);
        }
    }

    /** update_phone/update_email: the login name follows when it was the old phone or email. */
    private static MockResponse change(Store store, Exchange ex, String field) {
        String value = ex.param(field, null);
        String code = ex.param("validcode", null);
        String password = ex.param("password");
        synchronized (store) {
            JsonObject user = userOf(store, ex);
            if (user == null) {
                return needToken();
            }
            if (value == null || code == null) {
                return Reply.fail(-1, "请检查输入的信息");
            }
            if (store.codeFor(value) == null) {
                return Reply.fail(2, "验证码已失效");
            }
            if (password == null || !password.equals(Store.text(user, "password"))) {
                return Reply.fail(3, "登录密码不正确");
            }
            if (!store.takeCode(value, code)) {
                return Reply.fail(0, "验证码错误");
            }
            if (takenByOther(store, value, user)) {
                return Reply.fail(-2, "已被其他账户注册");
            }
            String old = Store.text(user, field);
            if (!old.isEmpty() && old.equals(Store.text(user, "username"))) {
                user.addProperty("username", value);
            }
            user.addProperty(field, value);
            return Reply.ok("更换成功", null);
        }
    }

    private static JsonObject passwordData(String password) {
        JsonObject data = new JsonObject();
        data.addProperty("password", digest(password));
        return data;
    }

    /** MD5 of the text in hex, what the server gives back in place of a stored password. */
    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
