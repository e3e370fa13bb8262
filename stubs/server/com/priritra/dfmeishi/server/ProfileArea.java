// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import okhttp3.mockwebserver.MockResponse;

/**
 * The user's profile (name and avatar), feedback and the agreement texts. Tables: users (nick_name,
 * avatar_image_id, avatar_image), images (UploadArea), feedback (id, user_id, content, phone,
 * device, image_ids [ids], create_time), demands (id, user_id, content, phone, create_time: what a user
 * searched for and could not find), pacts (label, title, content).
 */
final class ProfileArea {

    private ProfileArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // Name and avatar of the user (token, or user_id without one).
        server.route("/home/setperson/index", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("username", Store.text(user, "nick_name"));
                    data.addProperty("headpic", Store.text(user, "avatar_image"));
                    data.addProperty("phone", Store.text(user, "phone"));
                    data.addProperty("email", Store.text(user, "email"));
                    return Reply.ok(data);
                }
            }
        });

        // New display name (username from the older screens, name from the newer); names are unique.
        server.route("/home/setperson/editname", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String name = ex.param("username", null);
                if (name == null) {
                    name = ex.param("name", null);
                }
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    if (name == null) {
                        return Reply.fail(-1, "名字不能为空");
                    }
                    JsonObject holder = store.find("users", "nick_name", name);
                    if (holder != null && holder != user) {
                        return Reply.fail(0, "用户名重复");
                    }
                    user.addProperty("nick_name", name);
                    return Reply.ok("修改成功", null);
                }
            }
        });

        // New avatar: an uploaded picture (photo[], older screens) or one uploaded before (image_id).
        server.route("/home/setperson/headpic", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject image;
                    if (!ex.uploads().isEmpty()) {
                        image = UploadArea.fileImage(store, ex.uploads().get(0), user);
                    } else {
                        image = store.find("images", "image_id", ex.param("image_id", null));
                    }
                    if (image == null) {
                        return Reply.fail(0, "请选择图片");
                    }
                    user.addProperty("avatar_image_id", Store.text(image, "image_id"));
                    user.addProperty("avatar_image", Store.text(image, "url"));
                    JsonObject data = new JsonObject();
                    data.addProperty("headpic", Store.text(image, "url"));
                    return Reply.ok("success", data);
                }
            }
        });

        // Feedback from a logged-in user; image_id is one id or "1|id_2|id..." as the newer screen
        // numbers them.
        server.route("/home/feedback/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String content = ex.param("content", null);
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    if (content == null) {
                        return Reply.fail(0, "反馈内容为空");
                    }
                    JsonArray images = new JsonArray();
                    String ids = ex.param("image_id", "");
                    for (String piece : ids.isEmpty() ? new String[0] : ids.split("_")) {
                        String id = piece.substring(piece.indexOf('|') + 1);
                        if (store.find("images", "image_id", id) == null) {
                            return Reply.fail(0, "图片不存在");
                        }
                        images.add(id);
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", store.nextId("feedback", "id"));
                    row.addProperty("user_id", Store.text(user, "user_id"));
                    row.addProperty("content", content);
                    row.addProperty("phone", ex.param("phone", ""));
                    row.addProperty("device", ex.param("device", ""));
                    row.add("image_ids", images);
                    row.addProperty("create_time",
                            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    store.insert("feedback", row);
                    return Reply.ok("success", null);
                }
            }
        });

        // What a logged-in user looked for and could not find, with an optional contact number.
        server.route("/home/feedback/demand", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String content = ex.param("content", "");
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    if (content.isEmpty()) {
                        return Reply.fail(0, "内容不能为空");
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", store.nextId("demands", "id"));
                    row.addProperty("user_id", Store.text(user, "user_id"));
                    row.addProperty("content", content);
                    row.addProperty("phone", ex.param("phone", ""));
                    row.addProperty("create_time",
                            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    store.insert("demands", row);
                    return Reply.ok("success", null);
                }
            }
        });

        // An agreement text by label (older screens) ...
        server.route("/home/pact/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return pact(store, ex.param("label", "1"));
            }
        });

        // ... or by type (the newer text page).
        server.route("/home/public/agreement", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return pact(store, ex.param("type", "1"));
            }
        });
    }

    private static MockResponse pact(Store store, String label) {
        synchronized (store) {
            JsonObject row = store.find("pacts", "label", label);
            if (row == null) {
                return Reply.fail(0, "协议不存在");
            }
            return Reply.ok(Store.pick(row, "label", "title", "content"));
        }
    }
}
