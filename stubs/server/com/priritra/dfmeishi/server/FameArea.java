// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Famous people and artists: one's detail with its likes (label 7, ReactionRoutes' rows added to the
 * seeded count) and the applications to become one. Table fame (id, user_id, label 1 artist, 2
 * entrepreneur, grade "1".."9", name, summary, teacher, prize, achievement, works, phone, user_type,
 * status "1" listed, "0" an application waiting for review, likes, create_time, headpic). The lists
 * are RecipeArea's /home/fame/flist.
 * Also the certified chefs (culinary artists) of the newer screens: table chefs (id, name, gender,
 * avatar, avatar_text, level_code 0..3, level_name, certify_status, year, cuisine_type, cooking_age,
 * work_unit, master, honor_public_welfare, professional_skill, work_resume, classic_dishes, hot_dishes).
 */
final class FameArea {

    /** The label the famous detail screen likes with. */
    static final String LIKE_LABEL = "7";

    private FameArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The certified chefs (table chefs) of a level (category "0".."3" = level_code, "" all) whose
        // name holds keyword, num from start, as chef_list with the list's paging.
        server.route("/home/chef/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String level = ex.param("category", null);
                String word = ex.param("keyword", "");
                int start = Math.max(0, ex.intParam("start", 0));
                int num = ex.intParam("num", 10);
                synchronized (store) {
                    List<JsonObject> rows = store.where("chefs", "level_code", level);
                    rows.removeIf(r -> !Store.text(r, "name").contains(word));
                    JsonArray list = new JsonArray();
                    for (JsonObject r : Store.pageRows(rows.subList(Math.min(start, rows.size()), rows.size()), num)) {
                        JsonObject c = Store.pick(r, "id", "name", "gender", "avatar_text", "level_code",
                                "level_name", "master", "year");
                        c.addProperty("avatar_url", Store.text(r, "avatar"));
                        c.addProperty("certified", Store.number(r, "certify_status") == 1);
                        c.addProperty("cuisine", Store.text(r, "cuisine_type"));
                        list.add(c);
                    }
                    JsonObject pagination = new JsonObject();
                    pagination.addProperty("page", num > 0 ? start / num + 1 : 1);
                    pagination.addProperty("page_size", num);
                    pagination.addProperty("total", rows.size());
                    pagination.addProperty("total_pages", num > 0 ? (rows.size() + num - 1) / num : 1);
                    JsonObject data = new JsonObject();
                    data.add("chef_list", list);
                    data.add("pagination", pagination);
                    return Reply.ok(data);
                }
            }
        });

        // One certified chef (id) in full; is_vip tells whether the viewer (token) is a member.
        server.route("/home/chef/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject chef = store.find("chefs", "id", ex.param("id", ""));
                    if (chef == null) {
                        return Reply.fail(0, "艺术家不存在");
                    }
                    JsonObject data = chef.deepCopy();
                    data.addProperty("is_vip", UserArea.isMember(store.userByToken(ex.param("token", null))));
                    return Reply.ok(data);
                }
            }
        });

        // The older famous list of a label (1 artists, 2 entrepreneurs) whose name holds name: one
        // group per grade, highest first, each with its first four by likes (FameGradeListActivity
        // pages the rest through RecipeArea's /home/fame/flist).
        server.route("/home/fame/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String word = ex.param("name", "");
                synchronized (store) {
                    List<JsonObject> rows = store.where("fame", "label", ex.param("label", "1"));
                    rows.removeIf(r -> !"1".equals(Store.text(r, "status")) || !Store.text(r, "name").contains(word));
                    Store.sortByNumber(rows, "likes", true);
                    Store.sortByNumber(rows, "grade", true);
                    JsonArray data = new JsonArray();
                    JsonObject group = null;
                    for (JsonObject r : rows) {
                        if (group == null || !Store.text(group, "grade").equals(Store.text(r, "grade"))) {
                            group = new JsonObject();
                            group.addProperty("grade", Store.text(r, "grade"));
                            group.add("list", new JsonArray());
                            data.add(group);
                        }
                        if (group.getAsJsonArray("list").size() < 4) {
                            JsonObject f = r.deepCopy();
                            f.addProperty("username", Store.text(r, "name"));
                            group.getAsJsonArray("list").add(f);
                        }
                    }
                    return Reply.ok(data);
                }
            }
        });

        // One famous person (id) as a one-row list, with the viewer's (token) like state.
        server.route("/home/fame/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject fame = store.find("fame", "id", ex.param("id", ""));
                    if (fame == null || !"1".equals(Store.text(fame, "status"))) {
                        return Reply.fail(0, "名人不存在");
                    }
                    String id = Store.text(fame, "id");
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject f = fame.deepCopy();
                    f.addProperty("username", Store.text(fame, "name"));
                    f.addProperty("like_number", String.valueOf((int) Store.number(fame, "likes")
                            + ReactionRoutes.count(store, "likes", LIKE_LABEL, id)));
                    f.addProperty("user_like_status",
                            ReactionRoutes.mine(store, "likes", user, LIKE_LABEL, id) == null ? "0" : "1");
                    JsonArray data = new JsonArray();
                    data.add(f);
                    return Reply.ok(data);
                }
            }
        });

        // An application of the user (token, else user_id) to be listed as label's famous person:
        // held as a fame row of status "0" with the uploaded picture (avatar_image_id or image_id).
        // 201 one is already waiting, 202 the user is listed already.
        server.route("/home/fame/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null && ex.param("token", null) == null) {
                        user = store.find("users", "user_id", ex.param("user_id", ""));
                    }
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    String uid = Store.text(user, "user_id");
                    JsonObject own = store.find("fame", "user_id", uid);
                    if (own != null) {
                        return "1".equals(Store.text(own, "status")) ? Reply.fail(202, "您当前已经是名人")
                                : Reply.fail(201, "已经提交过申请");
                    }
                    JsonObject image = store.find("images", "image_id",
                            ex.param("avatar_image_id", ex.param("image_id", "")));
                    JsonObject f = new JsonObject();
                    f.addProperty("id", store.nextId("fame", "id"));
                    f.addProperty("user_id", Integer.parseInt(uid));
                    f.addProperty("label", ex.param("label", "1"));
                    f.addProperty("grade", "");
                    f.addProperty("name", ex.param("name", ""));
                    f.addProperty("summary", ex.param("summary", ""));
                    f.addProperty("teacher", ex.param("teacher", ""));
                    f.addProperty("prize", ex.param("prize", ex.param("honor", "")));
                    f.addProperty("achievement", ex.param("achievement", ""));
                    f.addProperty("works", ex.param("works", ""));
                    f.addProperty("phone", ex.param("telphone", ex.param("phone", "")));
                    f.addProperty("user_type", 0);
                    f.addProperty("status", "0");
                    f.addProperty("likes", 0);
                    f.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    f.addProperty("headpic", image == null ? "" : Store.text(image, "url"));
                    store.insert("fame", f);
                    // data: the new application's id (the newer form reads an answer without data as none)
                    return Reply.ok(f.get("id"));
                }
            }
        });
    }
}
