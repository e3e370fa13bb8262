// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import okhttp3.mockwebserver.MockResponse;

/**
 * Accounts: verification code, registration, login with phone (or email) and password, and the
 * logged-in user's info and "my" page. Table users: user_id, username (the phone), phone, email,
 * password, nick_name, avatar_image_id, avatar_image, user_type, balance, master, is_artist,
 * istiyan, memberships [{kind: vip|year|month|red|yellow, end_date}]. Counts on the "my" page come
 * from the tables orders (user_id, status nopay|nodelivery|okdelivery), messages (user_id, read: the
 * unread interactions; noread_discuss 1 while one is unread), notices (NoticeArea.unread;
 * noread_notice likewise), cases, cookbooks and magazine_subscriptions (user_id), whichever exist.
 */
final class UserArea {

    private static final String[] PUBLIC_FIELDS = {"user_id", "username", "phone", "email", "nick_name",
            "avatar_image_id", "avatar_image", "user_type", "balance", "master", "is_artist", "istiyan"};

    private UserArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // Sends (here: stores) a registration code for the phone (any1) or email (any2).
        server.route("/home/usercenter/getregistervalidcode", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String account = account(ex.param("any1", null), ex.param("any2", null));
                if (account == null) {
                    return Reply.fail(0, "请填写手机号或邮箱");
                }
                synchronized (store) {
                    if (findAccount(store, account) != null) {
                        return Reply.fail(103, "用户已存在");
                    }
                    store.issueCode(account);
                    return Reply.ok("验证码已发送", null);
                }
            }
        });

        // Registers username (phone or email) with password, given the code sent to it.
        server.route("/home/user/register", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String username = ex.param("username", null);
                String password = ex.param("password", null);
                String code = ex.param("validcode", null);
                if (username == null || password == null || code == null) {
                    return Reply.fail(0, "请检查输入的信息");
                }
                synchronized (store) {
                    if (findAccount(store, username) != null) {
                        return Reply.fail(103, "用户已存在");
                    }
                    if (store.codeFor(username) == null) {
                        return Reply.fail(101, "请先获取验证码");
                    }
                    if (!store.takeCode(username, code)) {
                        return Reply.fail(102, "验证码错误");
                    }
                    int id = store.nextId("users", "user_id");
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", id);
                    user.addProperty("username", username);
                    boolean email = username.contains("@");
                    user.addProperty("phone", email ? "" : username);
                    user.addProperty("email", email ? username : "");
                    user.addProperty("password", password);
                    user.addProperty("nick_name", "用户" + id);
                    user.addProperty("avatar_image_id", "");
                    user.addProperty("avatar_image", "");
                    user.addProperty("user_type", "4");
                    user.addProperty("balance", "0.00");
                    user.addProperty("master", 0);
                    user.addProperty("is_artist", "0");
                    user.addProperty("istiyan", "0");
                    user.add("memberships", new JsonArray());
                    store.insert("users", user);
                    // no data: the newer screens read this answer as AlipayBean, whose data is a text
                    return Reply.ok("注册成功", null);
                }
            }
        });

        // Login: username is the phone or the email; a new session token is issued.
        server.route("/home/user/index", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String username = ex.param("username", null);
                String password = ex.param("password");
                if (username == null || password == null || password.isEmpty()) {
                    return Reply.fail(0, "请输入账号和密码");
                }
                synchronized (store) {
                    JsonObject user = findAccount(store, username);
                    if (user == null || !password.equals(Store.text(user, "password"))) {
                        return Reply.fail(0, "账号或密码错误");
                    }
                    String token = store.newSession(user.get("user_id").getAsInt());
                    JsonObject data = Store.pick(user, PUBLIC_FIELDS);
                    data.addProperty("token", token);
                    data.addProperty("userType", Store.text(user, "user_type"));
                    return Reply.ok("登录成功", data);
                }
            }
        });

        // The logged-in user's account.
        server.route("/home/user/info", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String token = ex.param("token", null);
                synchronized (store) {
                    JsonObject user = store.userByToken(token);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject data = Store.pick(user, PUBLIC_FIELDS);
                    data.addProperty("token", token);
                    data.addProperty("userType", Store.text(user, "user_type"));
                    return Reply.ok(data);
                }
            }
        });

        // The "my" page: the user, the memberships in force and the counts of what is theirs.
        server.route("/home/my/index", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    return Reply.ok(myIndex(store, user));
                }
            }
        });

        // The same page under the path the older "mine" tab asks for.
        server.route("/home/myhome/index", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    return Reply.ok(myIndex(store, user));
                }
            }
        });
    }

    /** True when one of the user's memberships (any kind) is in force today. */
    static boolean isMember(JsonObject user) {
        if (user == null || !user.has("memberships")) {
            return false;
        }
        JsonArray memberships = user.getAsJsonArray("memberships");
        for (int i = 0; i < memberships.size(); i++) {
            String end = Store.text(memberships.get(i).getAsJsonObject(), "end_date");
            if (!end.isEmpty() && !LocalDate.parse(end).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    private static String account(String phone, String email) {
        if (phone != null) {
            return phone;
        }
        return email;
    }

    /** The user whose phone, email or username is account. */
    static JsonObject findAccount(Store store, String account) {
        JsonObject user = store.find("users", "phone", account);
        if (user == null) {
            user = store.find("users", "email", account);
        }
        if (user == null) {
            user = store.find("users", "username", account);
        }
        return user;
    }

    private static JsonObject myIndex(Store store, JsonObject user) {
        String userId = Store.text(user, "user_id");
        JsonObject data = new JsonObject();
        data.addProperty("user_type", Store.text(user, "user_type"));

        JsonObject userinfo = Store.pick(user, PUBLIC_FIELDS);
        data.add("userinfo", userinfo);

        // Per kind: in force today, and its latest end (the screens read element 0 of each list).
        LocalDate today = LocalDate.now();
        String[] kinds = {"vip", "year", "month", "red", "yellow"};
        boolean[] inForce = new boolean[kinds.length];
        LocalDate[] latest = new LocalDate[kinds.length];
        JsonArray memberships = user.has("memberships") ? user.getAsJsonArray("memberships") : new JsonArray();
        for (int i = 0; i < memberships.size(); i++) {
            JsonObject m = memberships.get(i).getAsJsonObject();
            String end = Store.text(m, "end_date");
            int k = java.util.Arrays.asList(kinds).indexOf(Store.text(m, "kind"));
            if (end.isEmpty() || k < 0) {
                continue;
            }
            LocalDate date = LocalDate.parse(end);
            inForce[k] |= !date.isBefore(today);
            if (latest[k] == null || date.isAfter(latest[k])) {
                latest[k] = date;
            }
        }
        for (int k = 0; k < kinds.length; k++) {
            if (!kinds[k].equals("month")) { // the month card has no list
                JsonObject endDate = new JsonObject();
                endDate.addProperty("end_date", latest[k] == null ? 0 : VipArea.seconds(latest[k].toString()));
                JsonArray list = new JsonArray();
                list.add(endDate);
                data.add("endtime_" + kinds[k], list);
            }
        }
        data.addProperty("isvipmember", inForce[0] ? 1 : 0);
        data.addProperty("ismember", inForce[1] ? 1 : 0);
        data.addProperty("monthvip", inForce[2] ? 1 : 0);
        data.addProperty("redvip", inForce[3] ? 1 : 0);
        data.addProperty("yelvip", inForce[4] ? 1 : 0);

        data.addProperty("order_nopay", String.valueOf(OrderArea.count(store, userId, "1")));
        data.addProperty("order_nodelivery", String.valueOf(OrderArea.count(store, userId, "2")));
        data.addProperty("order_okdelivery", String.valueOf(OrderArea.count(store, userId, "3")));
        int unread = count(store, "messages", userId, "read", "0");
        int notices = NoticeArea.unread(store, userId);
        data.addProperty("message_num", unread + notices);
        // 1 while something of the kind is unread (the newer mine page shows its dot only for 1)
        data.addProperty("noread_notice", notices > 0 ? 1 : 0);
        data.addProperty("noread_discuss", unread > 0 ? 1 : 0);
        data.addProperty("noread_order", OrderArea.count(store, userId, "2") > 0 ? 1 : 0);
        data.addProperty("noread_pay", OrderArea.count(store, userId, "1") > 0 ? 1 : 0);
        data.addProperty("usercase", String.valueOf(count(store, "cases", userId, null, null)));
        data.addProperty("usercookbook", String.valueOf(count(store, "cookbooks", userId, null, null)));
        data.addProperty("usermagazine", String.valueOf(count(store, "magazine_subscriptions", userId, null, null)));
        data.addProperty("subscribe", count(store, "magazine_subscriptions", userId, null, null));
        return data;
    }

    /** Rows of table that belong to the user and, when field is given, have that value in it. */
    private static int count(Store store, String table, String userId, String field, String value) {
        int n = 0;
        for (JsonObject row : store.rows(table)) {
            if (!userId.equals(Store.text(row, "user_id"))) {
                continue;
            }
            if (field == null || value.equals(Store.text(row, field))) {
                n++;
            }
        }
        return n;
    }
}
