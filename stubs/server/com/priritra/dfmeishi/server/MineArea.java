// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The user's collections, messages, own posts and releases, the personal centre and a tutor's own
 * settings. The user of a request is its token's session, or its user_id (AccountArea.userOf).
 * <ul>
 * <li>collections (id, user_id, kind, item_id, create_time): kind is the label the app sends,
 * 2 case, 3 recipe, 5 post, 6 magazine/e-book; the lists page by start and num, newest first.</li>
 * <li>messages (id, user_id, kind "interaction", title, info, label, label_id = the post, read
 * "0"/"1", update_time in seconds): listing them marks them read.</li>
 * <li>questions (J) give the question reminders; purchases (only a test's own call makes rows)
 * the income/expense list.</li>
 * <li>Own releases: cookbooks, cases and posts by user_id, whatever part M's publishing adds;
 * status is the review state (1, 2 in review, 3 passed, 4 refused with refuse), missing = 3.</li>
 * <li>masters (user_id, name, skill, enter_time, company, ask_price, status "2" online): a
 * tutor's settings; users.master says who is one.</li>
 * </ul>
 */
final class MineArea {

    static final String CASE = "2";
    static final String RECIPE = "3";
    static final String POST = "5";
    static final String BOOK = "6";

    /** Membership kinds as the personal centre's card tells them apart (product_id). */
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("vip", "888");
        PRODUCTS.put("year", "12");
        PRODUCTS.put("month", "10");
        PRODUCTS.put("red", "100");
    }

    private MineArea() {
    }

    static void register(EasteatServer server, final Store store) {
        registerCollections(server, store);
        registerMessages(server, store);
        registerReleases(server, store);
        registerCentre(server, store);
        registerTutor(server, store);
    }

    private static void registerCollections(EasteatServer server, final Store store) {
        server.route("/home/collect/cases", collected(store, CASE, "cases", "id", "title", "detail", "image"));
        server.route("/home/collect/cookbook", collected(store, RECIPE, "cookbooks", "id", "name", "image", "comment"));
        server.route("/home/collect/magazine", collected(store, BOOK, "ebooks", "id", "name", "cover_pic", "hurl",
                "book_label"));
        server.route("/home/collect/post", collected(store, POST, "posts"));
    }

    /**
     * The user's collected items of one kind, looked up in table (the posts whole, with their author
     * and tag; other items with the fields named), newest collection first, paged by start and num.
     */
    private static EasteatServer.Route collected(final Store store, final String kind, final String table,
                                                 final String... fields) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int start = ex.intParam("start", 0);
                int num = ex.intParam("num", 10);
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> collected = store.where("collections", "user_id", Store.text(user, "user_id"));
                    Store.sortByNumber(collected, "create_time", true);
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject c : collected) {
                        JsonObject item = store.find(table, "id", Store.text(c, "item_id"));
                        if (kind.equals(Store.text(c, "kind")) && item != null) {
                            JsonObject shown = fields.length > 0 ? Store.pick(item, fields) : post(store, item);
                            if (table.equals("ebooks")) {
                                shown.addProperty("book_label", (int) Store.number(item, "book_label"));
                            }
                            rows.add(shown);
                        }
                    }
                    return Reply.ok(Store.page(rows, start, num));
                }
            }
        };
    }

    private static void registerMessages(EasteatServer server, final Store store) {
        // Replies and other interactions with the user's posts, newest first; they count as read now.
        server.route("/home/my/interactionlist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject m : store.where("messages", "user_id", Store.text(user, "user_id"))) {
                        if ("interaction".equals(Store.text(m, "kind"))) {
                            rows.add(m);
                        }
                    }
                    Store.sortByNumber(rows, "update_time", true);
                    JsonArray page = Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10));
                    for (JsonElement shown : page) {
                        store.find("messages", "id", Store.text(shown.getAsJsonObject(), "id")).addProperty("read", "1");
                    }
                    return Reply.ok(page);
                }
            }
        });

        // Question reminders: the user's questions a tutor answered, and the questions put to the
        // user as a tutor (master_id: the user's row in masters) waiting for an answer.
        server.route("/home/my/asklist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    return Reply.ok(Store.page(asks(store, user), ex.intParam("start", 0), ex.intParam("num", 10)));
                }
            }
        });

        // What each message kind holds for the user: unread interactions and notices, the orders
        // waiting for delivery and for payment, the question reminders.
        server.route("/home/my/message", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    String userId = Store.text(user, "user_id");
                    int interactions = 0;
                    for (JsonObject m : store.where("messages", "user_id", userId)) {
                        interactions += "0".equals(Store.text(m, "read")) ? 1 : 0;
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("interaction", interactions);
                    data.addProperty("notice", NoticeArea.unread(store, userId));
                    data.addProperty("order", OrderArea.count(store, userId, "2"));
                    data.addProperty("pay", OrderArea.count(store, userId, "1"));
                    data.addProperty("ask", asks(store, user).size());
                    return Reply.ok(data);
                }
            }
        });

        // What the user paid (purchases), newest first: flat rows for the newer screen, grouped by
        // day for the older one (host app.example).
        EasteatServer.Route flat = payments(store, false);
        server.route("/home/my/paylist", flat);
        server.route("app.example", "/home/my/paylist", payments(store, true));
    }

    /** The user's question reminders, newest first (see /home/my/asklist). */
    private static List<JsonObject> asks(Store store, JsonObject user) {
        String userId = Store.text(user, "user_id");
        List<String> tutorIds = new ArrayList<>();
        for (JsonObject tutor : store.where("masters", "user_id", userId)) {
            tutorIds.add(Store.text(tutor, "id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.rows("questions")) {
            // questions.is_answer: "1" waiting, "2" answered; a reminder's is_answer: "1" a tutor
            // answered the user's question, "2" a question waits for the user's answer
            boolean answered = "2".equals(Store.text(q, "is_answer"));
            boolean mine = userId.equals(Store.text(q, "user_id")) && answered;
            boolean toMe = tutorIds.contains(Store.text(q, "master_id")) && !answered;
            if (mine || toMe) {
                JsonObject shown = Store.pick(q, "id", "comment");
                shown.addProperty("is_answer", mine ? "1" : "2");
                shown.addProperty("update_time", Store.text(q, mine && q.has("answer_time") ? "answer_time" : "create_time"));
                rows.add(shown);
            }
        }
        Store.sortByNumber(rows, "update_time", true);
        return rows;
    }

    private static EasteatServer.Route payments(final Store store, final boolean byDay) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject p : store.where("purchases", "user_id", Store.text(user, "user_id"))) {
                        JsonObject shown = new JsonObject();
                        // label 2: paid; relate_type 4 a case, 5 a recipe, 1 anything else
                        shown.addProperty("label", "2");
                        shown.addProperty("amount", Store.text(p, "price"));
                        String kind = Store.text(p, "kind");
                        shown.addProperty("relate_type", kind.equals(CASE) ? "4" : kind.equals(RECIPE) ? "5" : "1");
                        shown.addProperty("date", day(Store.text(p, "create_time")));
                        shown.addProperty("create_time", Store.text(p, "create_time"));
                        rows.add(shown);
                    }
                    Store.sortByNumber(rows, "create_time", true);
                    if (!byDay) {
                        return Reply.ok(Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10)));
                    }
                    List<JsonObject> days = new ArrayList<>();
                    for (JsonObject row : rows) {
                        JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
                        if (last == null || !Store.text(last, "date").equals(Store.text(row, "date"))) {
                            last = new JsonObject();
                            last.addProperty("date", Store.text(row, "date"));
                            last.add("data", new JsonArray());
                            days.add(last);
                        }
                        last.getAsJsonArray("data").add(row);
                    }
                    return Reply.ok(Store.page(days, ex.intParam("start", 0), ex.intParam("num", 10)));
                }
            }
        };
    }

    private static void registerReleases(EasteatServer server, final Store store) {
        // The user's recipes and cases with their review state, newest first.
        server.route("/home/my/submitcookbook", released(store, "cookbooks", "id", "name", "image", "comment",
                "create_time", "status", "refuse"));
        server.route("/home/my/submitcase", released(store, "cases", "id", "title", "image", "detail",
                "create_time", "status", "refuse"));

        // The user's posts: the older list (host app-api.example) as rows, the newer as data.post.
        server.route("app-api.example", "/home/mypost/plist", ownPosts(store, false));
        server.route("/home/mypost/plist", ownPosts(store, true));

        // The user's own voice courses (table voice_courses).
        server.route("/home/myaskanswer/my_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = store.where("voice_courses", "user_id", Store.text(user, "user_id"));
                    Store.sortByNumber(rows, "create_time", true);
                    return Reply.ok(Store.page(rows, 0, -1));
                }
            }
        });
    }

    private static EasteatServer.Route released(final Store store, final String table, final String... fields) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject row : own(store, table, user)) {
                        rows.add(reviewed(Store.pick(row, fields)));
                    }
                    return Reply.ok(Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10)));
                }
            }
        };
    }

    private static EasteatServer.Route ownPosts(final Store store, final boolean wrapped) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject row : own(store, "posts", user)) {
                        rows.add(reviewed(post(store, row)));
                    }
                    JsonArray page = Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10));
                    if (!wrapped) {
                        return Reply.ok(page);
                    }
                    JsonObject data = new JsonObject();
                    data.add("post", page);
                    return Reply.ok(data);
                }
            }
        };
    }

    private static void registerCentre(EasteatServer server, final Store store) {
        // The header of user_id's personal centre; self when the token is that user's, and then
        // the membership in force (product_id, end_date in seconds).
        server.route("/home/column/column", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", ex.param("user_id", null));
                    if (user == null) {
                        return Reply.fail(0, "用户不存在");
                    }
                    JsonObject viewer = store.userByToken(ex.param("token", null));
                    boolean self = viewer == user;
                    JsonObject head = new JsonObject();
                    head.addProperty("name", Store.text(user, "nick_name"));
                    head.addProperty("username", Store.text(user, "nick_name"));
                    head.addProperty("headpic", Store.text(user, "avatar_image"));
                    head.addProperty("detail", Store.text(user, "detail"));
                    String artist = Store.text(user, "is_artist");
                    head.addProperty("grade", artist.isEmpty() || artist.equals("0") ? "" : artist);
                    head.addProperty("self", self ? 1 : 0);
                    head.addProperty("product_id", "");
                    head.addProperty("end_date", "");
                    JsonArray memberships = self && user.has("memberships") ? user.getAsJsonArray("memberships")
                            : new JsonArray();
                    for (String kind : PRODUCTS.keySet()) {
                        for (JsonElement m : memberships) {
                            String end = Store.text(m.getAsJsonObject(), "end_date");
                            if (kind.equals(Store.text(m.getAsJsonObject(), "kind")) && head.get("end_date").getAsString().isEmpty()
                                    && !end.isEmpty() && !LocalDate.parse(end).isBefore(LocalDate.now())) {
                                head.addProperty("product_id", PRODUCTS.get(kind));
                                head.addProperty("end_date", String.valueOf(
                                        LocalDate.parse(end).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
                            }
                        }
                    }
                    JsonArray data = new JsonArray();
                    data.add(head);
                    return Reply.ok(data);
                }
            }
        });

        // user_id's published posts, recipes and cases (data.post, data.cookbook, data.case).
        server.route("/home/column/column_circle_detail", centreList(store, "posts", "post"));
        server.route("/home/column/column_cookbook_detail", centreList(store, "cookbooks", "cookbook",
                "id", "image", "name", "create_time", "comment"));
        server.route("/home/column/column_case_detail", centreList(store, "cases", "case",
                "id", "image", "title", "create_time"));
    }

    private static EasteatServer.Route centreList(final Store store, final String table, final String key,
                                                  final String... fields) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", ex.param("user_id", null));
                    if (user == null) {
                        return Reply.fail(0, "用户不存在");
                    }
                    JsonArray list = new JsonArray();
                    for (JsonObject row : own(store, table, user)) {
                        list.add(reviewed(fields.length > 0 ? Store.pick(row, fields) : post(store, row)));
                    }
                    JsonObject data = new JsonObject();
                    data.add(key, list);
                    return Reply.ok(data);
                }
            }
        };
    }

    private static void registerTutor(EasteatServer server, final Store store) {
        // The tutor's settings (user_id).
        server.route("/home/master/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject tutor = store.find("masters", "user_id", ex.param("user_id", null));
                    if (tutor == null) {
                        return Reply.fail(0, "该用户不是导师");
                    }
                    return Reply.ok(tutor.deepCopy());
                }
            }
        });

        // Saves the fields sent (name, skill, enter_time, company, ask_price); the others stay.
        server.route("/home/myaskanswer/masterset", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject tutor = store.find("masters", "user_id", ex.param("user_id", null));
                    if (tutor == null) {
                        return Reply.fail(0, "该用户不是导师");
                    }
                    for (String field : new String[]{"name", "skill", "enter_time", "company", "ask_price"}) {
                        String value = ex.param(field, null);
                        if (value != null) {
                            tutor.addProperty(field, value);
                        }
                    }
                    return Reply.ok(tutor.deepCopy());
                }
            }
        });

        // The user gives up being a tutor.
        server.route("/home/myaskanswer/masterdelete", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", ex.param("user_id", null));
                    JsonObject tutor = store.find("masters", "user_id", ex.param("user_id", null));
                    if (user == null || tutor == null) {
                        return Reply.fail(0, "该用户不是导师");
                    }
                    store.remove("masters", tutor);
                    user.addProperty("master", 0);
                    return Reply.ok(null);
                }
            }
        });
    }

    /** The rows of table that belong to the user, newest first. */
    private static List<JsonObject> own(Store store, String table, JsonObject user) {
        List<JsonObject> rows = store.where(table, "user_id", Store.text(user, "user_id"));
        Store.sortByNumber(rows, "create_time", true);
        return rows;
    }

    /** The row with its review state ("3", passed, when it has none) and refusal text. */
    private static JsonObject reviewed(JsonObject row) {
        if (Store.text(row, "status").isEmpty()) {
            row.addProperty("status", "3");
        }
        if (!row.has("refuse")) {
            row.addProperty("refuse", "");
        }
        return row;
    }

    /** A copy of the post with its author (PostArea.withAuthor) and its tag's name (post_tag). */
    private static JsonObject post(Store store, JsonObject row) {
        JsonObject p = PostArea.withAuthor(store, row);
        JsonObject tag = store.find("post_tags", "id", Store.text(row, "tag_id"));
        p.addProperty("post_tag", tag == null ? "" : Store.text(tag, "name"));
        if (!p.has("image_list")) {
            p.add("image_list", new JsonArray());
        }
        return p;
    }

    /** The day (yyyy-MM-dd) of a time in seconds. */
    private static String day(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) (Double.parseDouble(
                seconds.isEmpty() ? "0" : seconds) * 1000)));
    }
}
