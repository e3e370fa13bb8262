// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Questions to tutors: tutors, subjects, questions, answers, replies and applications.
 * Tables: masters (id = the tutor id the app sends as masterid, user_id, name, avatar_image, skill,
 * ask_price = 红豆 to ask, user_ask_price = 红豆 to listen to an answer, status "2" online),
 * questions (id, user_id, master_id, comment, price, image_id, image, is_answer "1" open / "2"
 * answered, answer, answer_time, answer_image, voice, circusee_num, view_number, create_time,
 * update_time), purchases (kind "ask": a bought answer), master_applies (id, user_id, name, phone,
 * skill, entertime, company, status "0" waiting, create_time), subjects (kind special), and
 * collections / likes / comments (label 1) for the counts of a question's detail (collections also
 * for the user's collected questions).
 */
final class QuestionArea {

    /** The kind of a bought answer in purchases, and the label of a question in collections, likes, comments. */
    static final String KIND = "ask";
    static final String LABEL = "1";

    private QuestionArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // Tutors of one status (2 online) whose name holds name (the search), in id order,
        // start/num paging.
        server.route("/home/master/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = holding(store.where("masters", "status", ex.param("status", null)),
                            "name", ex.param("name", ""));
                    Store.sortByNumber(rows, "id", false);
                    JsonArray data = new JsonArray();
                    for (JsonObject m : page(rows, ex.intParam("start", 0), ex.intParam("num", 10))) {
                        JsonObject t = Store.pick(m, "id", "user_id", "name", "avatar_image", "ask_price",
                                "user_ask_price", "skill", "status");
                        t.addProperty("questionnum", store.where("questions", "master_id", Store.text(m, "id")).size());
                        data.add(t);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // An application to become a tutor; one per user.
        server.route("/home/master/apply", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    String uid = Store.text(user, "user_id");
                    if (store.find("masters", "user_id", uid) != null || store.find("master_applies", "user_id", uid) != null) {
                        return Reply.fail(354, "您已经申请过导师了");
                    }
                    JsonObject apply = new JsonObject();
                    apply.addProperty("id", store.nextId("master_applies", "id"));
                    apply.addProperty("user_id", uid);
                    for (String f : new String[]{"name", "phone", "skill", "entertime", "company"}) {
                        apply.addProperty(f, ex.param(f, ""));
                    }
                    apply.addProperty("status", "0");
                    apply.addProperty("create_time", now());
                    store.insert("master_applies", apply);
                    return Reply.ok("申请成功", null);
                }
            }
        });

        // Questions newest first, of one tutor when masterid is given, whose text holds keyword
        // (the search); start/num paging.
        server.route("/home/ask/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = holding(store.where("questions", "master_id", ex.param("masterid", null)),
                            "comment", ex.param("keyword", ""));
                    Store.sortByNumber(rows, "create_time", true);
                    JsonArray data = new JsonArray();
                    for (JsonObject q : page(rows, ex.intParam("start", 0), ex.intParam("num", 10))) {
                        JsonObject item = Store.pick(q, "id", "create_time", "update_time", "comment", "price",
                                "is_answer", "circusee_num", "view_number");
                        item.add("user", asker(store, q));
                        JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                        if (master != null) {
                            JsonObject m = Store.pick(master, "id", "user_id", "name", "avatar_image", "skill");
                            m.addProperty("username", Store.text(master, "name"));
                            item.add("master", m);
                        }
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // One question, counted as viewed. The answer, its picture and voice go only to the asker,
        // the tutor and those who bought it (user_buy_status 1).
        server.route("/home/ask/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject q = store.find("questions", "id", ex.param("id", null));
                    if (q == null) {
                        return Reply.fail(0, "问题不存在");
                    }
                    q.addProperty("view_number", String.valueOf((int) Store.number(q, "view_number") + 1));
                    JsonObject user = store.userByToken(ex.param("token", null));
                    String uid = user == null ? "" : Store.text(user, "user_id");
                    String id = Store.text(q, "id");
                    JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                    boolean bought = hasBought(store, q, master, uid);
                    JsonObject data = Store.pick(q, "id", "comment", "price", "image", "is_answer", "circusee_num",
                            "view_number", "create_time", "answer_time");
                    data.addProperty("answer", bought ? Store.text(q, "answer") : "");
                    data.addProperty("answer_image", bought ? Store.text(q, "answer_image") : "");
                    data.addProperty("voice", bought ? Store.text(q, "voice") : "");
                    data.addProperty("user_buy_status", bought ? 1 : 0);
                    data.addProperty("collect_number", ReactionRoutes.count(store, "collections", LABEL, id));
                    data.addProperty("user_collect_status",
                            ReactionRoutes.mine(store, "collections", user, LABEL, id) != null ? "1" : "0");
                    data.addProperty("like_number", ReactionRoutes.count(store, "likes", LABEL, id));
                    data.addProperty("user_like_status",
                            ReactionRoutes.mine(store, "likes", user, LABEL, id) != null ? "1" : "0");
                    data.addProperty("discuss_num", discussions(store, id));
                    data.add("user", asker(store, q));
                    if (master != null) {
                        data.add("master", Store.pick(master, "id", "user_id", "name", "avatar_image", "skill",
                                "ask_price", "user_ask_price"));
                    }
                    JsonArray circusee = new JsonArray();
                    for (JsonObject p : store.where("purchases", "item_id", id)) {
                        JsonObject buyer = store.find("users", "user_id", Store.text(p, "user_id"));
                        if (KIND.equals(Store.text(p, "kind")) && buyer != null) {
                            JsonObject b = new JsonObject();
                            b.addProperty("username", Store.text(buyer, "nick_name"));
                            circusee.add(b);
                        }
                    }
                    data.add("circusee", circusee);
                    return Reply.ok(data);
                }
            }
        });

        // Buys the answer of question id (listening to it) with the user's 红豆 at the tutor's price.
        server.route("/home/ask/buy", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject q = store.find("questions", "id", ex.param("id", null));
                    if (q == null) {
                        return Reply.fail(0, "问题不存在");
                    }
                    JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                    String uid = Store.text(user, "user_id");
                    if (hasBought(store, q, master, uid)) {
                        return Reply.fail(0, "您已围观过该问题");
                    }
                    double price = master == null ? 0 : Store.number(master, "user_ask_price");
                    if (!pay(user, price)) {
                        return Reply.fail(0, "红豆不足");
                    }
                    JsonObject purchase = new JsonObject();
                    purchase.addProperty("id", store.nextId("purchases", "id"));
                    purchase.addProperty("user_id", uid);
                    purchase.addProperty("kind", KIND);
                    purchase.addProperty("item_id", Store.text(q, "id"));
                    purchase.addProperty("price", money(price));
                    purchase.addProperty("create_time", now());
                    store.insert("purchases", purchase);
                    q.addProperty("circusee_num", String.valueOf((int) Store.number(q, "circusee_num") + 1));
                    return Reply.ok("围观成功", null);
                }
            }
        });

        // Asks tutor masterid (online) a question, paid with the tutor's ask_price in 红豆; imageid
        // is a picture of the upload area.
        server.route("/home/ask/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    String comment = ex.param("comment", "");
                    if (comment.isEmpty()) {
                        return Reply.fail(0, "请输入问题的内容");
                    }
                    JsonObject master = store.find("masters", "id", ex.param("masterid", null));
                    if (master == null || !"2".equals(Store.text(master, "status"))) {
                        return Reply.fail(0, "该导师已下线");
                    }
                    String price = Store.text(master, "ask_price");
                    if (!pay(user, Store.number(master, "ask_price"))) {
                        return Reply.fail(0, "红豆不足");
                    }
                    JsonObject image = store.find("images", "image_id", ex.param("imageid", null));
                    JsonObject q = new JsonObject();
                    q.addProperty("id", store.nextId("questions", "id"));
                    q.addProperty("user_id", Store.text(user, "user_id"));
                    q.addProperty("master_id", Store.text(master, "id"));
                    q.addProperty("comment", comment);
                    q.addProperty("price", price);
                    q.addProperty("image_id", image == null ? "" : Store.text(image, "image_id"));
                    q.addProperty("image", image == null ? "" : Store.text(image, "url"));
                    q.addProperty("is_answer", "1");
                    q.addProperty("answer", "");
                    q.addProperty("answer_time", "0");
                    q.addProperty("answer_image", "");
                    q.addProperty("voice", "");
                    q.addProperty("circusee_num", "0");
                    q.addProperty("view_number", "0");
                    q.addProperty("create_time", now());
                    q.addProperty("update_time", now());
                    store.insert("questions", q);
                    JsonObject data = new JsonObject();
                    data.addProperty("id", Store.text(q, "id"));
                    return Reply.ok("提问成功", data);
                }
            }
        });

        // The questions user_id asked, newest first; offset/num paging.
        server.route("/home/myaskanswer/asklist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = store.where("questions", "user_id", ex.param("user_id", ""));
                    Store.sortByNumber(rows, "create_time", true);
                    JsonArray data = new JsonArray();
                    for (JsonObject q : page(rows, ex.intParam("offset", 0), ex.intParam("num", 10))) {
                        JsonObject item = Store.pick(q, "id", "comment", "price", "is_answer", "view_number", "update_time");
                        JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                        item.addProperty("master", master == null ? "" : Store.text(master, "name"));
                        item.addProperty("avatar_image", master == null ? "" : Store.text(master, "avatar_image"));
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The questions put to the tutor whose user is user_id, newest first; offset/num paging.
        server.route("/home/myaskanswer/answerlist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject master = store.find("masters", "user_id", ex.param("user_id", null));
                    List<JsonObject> rows = master == null ? new ArrayList<JsonObject>()
                            : store.where("questions", "master_id", Store.text(master, "id"));
                    Store.sortByNumber(rows, "create_time", true);
                    JsonArray data = new JsonArray();
                    for (JsonObject q : page(rows, ex.intParam("offset", 0), ex.intParam("num", 10))) {
                        JsonObject item = Store.pick(q, "id", "comment", "create_time", "is_answer", "master_id");
                        JsonObject asker = store.find("users", "user_id", Store.text(q, "user_id"));
                        item.addProperty("askuser", asker == null ? "" : Store.text(asker, "nick_name"));
                        item.addProperty("avatar_image", asker == null ? "" : Store.text(asker, "avatar_image"));
                        item.addProperty("wg", Store.text(q, "circusee_num"));
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The questions the user (token) collected (label 1), newest collection first, with their
        // tutor's name and asker; start/num paging.
        server.route("/home/collect/ask", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    List<JsonObject> collected = store.where("collections", "user_id", Store.text(user, "user_id"));
                    Store.sortByNumber(collected, "create_time", true);
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject c : collected) {
                        JsonObject q = store.find("questions", "id", Store.text(c, "item_id"));
                        if (LABEL.equals(Store.text(c, "kind")) && q != null) {
                            rows.add(q);
                        }
                    }
                    JsonArray data = new JsonArray();
                    for (JsonObject q : page(rows, ex.intParam("start", 0), ex.intParam("num", 10))) {
                        JsonObject item = Store.pick(q, "id", "comment", "price", "is_answer", "circusee_num", "create_time");
                        JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                        JsonObject m = new JsonObject();
                        m.addProperty("name", master == null ? "" : Store.text(master, "name"));
                        item.add("master", m);
                        item.add("user", asker(store, q));
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The tutor user_id answers question id: text, a picture of the upload area (image_id) and
        // a voice file (voice_title = its key in the cloud storage, table files).
        server.route("/home/myaskanswer/answer", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject q = store.find("questions", "id", ex.param("id", null));
                    if (q == null) {
                        return Reply.fail(0, "问题不存在");
                    }
                    JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                    if (master == null || !Store.text(master, "user_id").equals(ex.param("user_id", ""))) {
                        return Reply.fail(0, "只有被提问的导师可以回答");
                    }
                    if (!"1".equals(Store.text(q, "is_answer"))) {
                        return Reply.fail(0, "该问题已回答");
                    }
                    String answer = ex.param("answer", "");
                    JsonObject image = store.find("images", "image_id", ex.param("image_id", null));
                    JsonObject voice = store.find("files", "key", ex.param("voice_title", null));
                    if (voice == null && !ex.param("voice_title", "").isEmpty()) {
                        return Reply.fail(0, "语音不存在");
                    }
                    if (answer.isEmpty() && image == null && voice == null) {
                        return Reply.fail(0, "你还没有回答问题");
                    }
                    String time = now();
                    q.addProperty("answer", answer);
                    q.addProperty("answer_image", image == null ? "" : Store.text(image, "url"));
                    q.addProperty("voice", voice == null ? "" : Store.text(voice, "url"));
                    q.addProperty("answer_time", time);
                    q.addProperty("update_time", time);
                    q.addProperty("is_answer", "2");
                    JsonObject data = new JsonObject();
                    data.addProperty("is_answer", 2);
                    data.addProperty("answer", answer);
                    data.addProperty("answer_time", Long.parseLong(time));
                    data.addProperty("master_id", Store.text(master, "id"));
                    return Reply.ok("回答成功", data);
                }
            }
        });

        // The answers user_id bought (listened to), newest purchase first; start/num paging.
        server.route("/home/my/askcircle", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> bought = new ArrayList<>();
                    for (JsonObject p : store.where("purchases", "user_id", ex.param("user_id", ""))) {
                        if (KIND.equals(Store.text(p, "kind"))) {
                            bought.add(p);
                        }
                    }
                    Store.sortByNumber(bought, "id", true);
                    JsonArray data = new JsonArray();
                    for (JsonObject p : page(bought, ex.intParam("start", 0), ex.intParam("num", 10))) {
                        JsonObject q = store.find("questions", "id", Store.text(p, "item_id"));
                        if (q == null) {
                            continue;
                        }
                        JsonObject item = Store.pick(q, "id", "comment", "answer_time", "view_number");
                        JsonObject master = store.find("masters", "id", Store.text(q, "master_id"));
                        JsonObject m = new JsonObject();
                        m.addProperty("username", master == null ? "" : Store.text(master, "name"));
                        m.addProperty("avatar_image", master == null ? "" : Store.text(master, "avatar_image"));
                        item.add("master", m);
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The special subjects in the older list's names (title, image_id, click); offset/num paging.
        server.route("/home/subsje", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = store.where("subjects", "kind", "special");
                    Store.sortByNumber(rows, "sort", false);
                    JsonArray data = new JsonArray();
                    for (JsonObject s : page(rows, ex.intParam("offset", 0), ex.intParam("num", 10))) {
                        JsonObject item = Store.pick(s, "id", "click", "url");
                        item.addProperty("title", Store.text(s, "name"));
                        item.addProperty("image_id", Store.text(s, "image"));
                        item.addProperty("status", "1");
                        data.add(item);
                    }
                    return Reply.ok(data);
                }
            }
        });
    }

    private static List<JsonObject> page(List<JsonObject> rows, int start, int count) {
        int from = Math.min(Math.max(start, 0), rows.size());
        return rows.subList(from, Math.min(rows.size(), from + Math.max(count, 0)));
    }

    /** The rows whose field holds word (all of them for an empty word). */
    private static List<JsonObject> holding(List<JsonObject> rows, String field, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (Store.text(row, field).contains(word)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The asker as the lists show it: id, username (nick name), avatar_image. */
    private static JsonObject asker(Store store, JsonObject q) {
        JsonObject asker = store.find("users", "user_id", Store.text(q, "user_id"));
        JsonObject u = new JsonObject();
        u.addProperty("id", Store.text(q, "user_id"));
        u.addProperty("username", asker == null ? "" : Store.text(asker, "nick_name"));
        u.addProperty("avatar_image", asker == null ? "" : Store.text(asker, "avatar_image"));
        return u;
    }

    /** Whether user uid may hear the answer: the asker, the tutor, or one who bought it. */
    private static boolean hasBought(Store store, JsonObject q, JsonObject master, String uid) {
        if (uid.isEmpty()) {
            return false;
        }
        if (uid.equals(Store.text(q, "user_id")) || master != null && uid.equals(Store.text(master, "user_id"))) {
            return true;
        }
        for (JsonObject p : store.where("purchases", "user_id", uid)) {
            if (KIND.equals(Store.text(p, "kind")) && Store.text(q, "id").equals(Store.text(p, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Takes price 红豆 from the user's balance; false (and nothing taken) when it is too low. */
    private static boolean pay(JsonObject user, double price) {
        double balance = Store.number(user, "balance");
        if (balance < price) {
            return false;
        }
        user.addProperty("balance", money(balance - price));
        return true;
    }

    private static int discussions(Store store, String id) {
        int n = 0;
        for (JsonObject c : store.where("comments", "type_id", id)) {
            if (LABEL.equals(Store.text(c, "label")) && "0".equals(Store.text(c, "discuss_id"))) {
                n++;
            }
        }
        return n;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
