// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Recipes and cases: categories, lists, details, buying with red beans, comments, the famous
 * people search of the older search screen and the bought items. Tables: cookbooks (id, name,
 * image, price, comment, detail, background, content_key, video, video_id, view_number, category_id,
 * style_id, main_food_type, special_subject, subject_url, food [{food_name, food_amount, label 1
 * main, 2 side, 3 seasoning}], steps [{step, comment, image}], user_id, create_time, sort),
 * cookbook_categories (id, name, kind category|style|main_food, parent_id, status, level), cases
 * (id, title, detail, description, image, video, price, view_number, category_id, recommend,
 * user_id, create_time), case_categories (id, name, image, parent_id, status, create_time),
 * comments (id, user_id, label, type_id, comment, discuss_id "0" or the comment answered,
 * reply_user_id, create_time), likes and collections (user_id, kind = the app's label, item_id),
 * purchases (user_id, kind "3" recipe / "2" case, item_id, price), fame. Liking and collecting
 * are ReactionRoutes' (K and I); the details here read their rows.
 * Labels: 2 case, 3 recipe, 5 post.
 */
final class RecipeArea {

    static final String RECIPE = "3";
    static final String CASE = "2";

    private static final String[] LIST_FIELDS = {"id", "name", "image", "comment", "view_number", "price",
            "video_id", "category_id", "style_id", "main_food_type", "background", "create_time", "subject_url"};

    private RecipeArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // A recipe of the whole-network search (table network_recipes: id, name, pic, content,
        // material [{mname, amount}], process [{pcontent, pic}]) by id, in full under result.result.
        server.route("/home/search/network_detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject recipe = store.find("network_recipes", "id", ex.param("id", ""));
                    if (recipe == null) {
                        return Reply.fail(0, "菜谱不存在");
                    }
                    JsonObject result = new JsonObject();
                    result.add("result", recipe.deepCopy());
                    JsonObject body = new JsonObject();
                    body.addProperty("code", Reply.OK);
                    body.addProperty("msg", "success");
                    body.add("result", result);
                    return Reply.json(200, body);
                }
            }
        });

        // The recipe filters: category, style and main_food, each a list of {id, name, ...}; label 2, 3
        // and 4 tells the older list which filter a picked one is.
        server.route("/home/cookbook/category", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    String[] kinds = {"category", "style", "main_food"};
                    for (int k = 0; k < kinds.length; k++) {
                        String kind = kinds[k];
                        JsonArray list = new JsonArray();
                        for (JsonObject row : store.where("cookbook_categories", "kind", kind)) {
                            JsonObject c = Store.pick(row, "id", "name", "parent_id", "status", "level");
                            c.addProperty("label", String.valueOf(k + 2));
                            list.add(c);
                        }
                        data.add(kind, list);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // Recipes in their order, filtered by category_id, style_id, main_food_type (or main_food)
        // and a word of the name (name or keyword); start (or offset) and num page.
        server.route("/home/cookbook/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String category = ex.param("category_id", null);
                String style = ex.param("style_id", null);
                String food = ex.param("main_food_type", ex.param("main_food", null));
                String word = ex.param("name", ex.param("keyword", null));
                synchronized (store) {
                    List<JsonObject> rows = store.where("cookbooks", null, null);
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject r = rows.get(i);
                        if (!matches(r, "category_id", category) || !matches(r, "style_id", style)
                                || !matches(r, "main_food_type", food)
                                || word != null && !Store.text(r, "name").contains(word)) {
                            rows.remove(i);
                        }
                    }
                    Store.sortByNumber(rows, "sort", false);
                    return Reply.ok(page(rows, ex, LIST_FIELDS));
                }
            }
        });

        // One recipe for the user of token: what it holds, its author, its counts, the user's
        // like, collect and buy state and membership, an advert and cookbook_num of its kind.
        server.route("/home/cookbook/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject book = store.find("cookbooks", "id", ex.param("id", ""));
                    if (book == null) {
                        return Reply.fail(0, "菜谱不存在");
                    }
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject data = Store.pick(book, "food", "steps");
                    for (String f : new String[]{"id", "name", "comment", "detail", "background", "content_key", "video",
                            "view_number", "price", "category_id", "style_id", "main_food_type", "subject_url", "create_time"}) {
                        data.addProperty(f, Store.text(book, f));
                    }
                    data.addProperty("special_subject", Store.text(book, "special_subject").isEmpty() ? "0"
                            : Store.text(book, "special_subject"));
                    for (String list : new String[]{"food", "steps"}) {
                        if (!data.has(list)) {
                            data.add(list, new JsonArray());
                        }
                    }
                    data.addProperty("real_price", Store.text(book, "price"));
                    data.addProperty("mem_price", Store.text(book, "price"));
                    data.add("images", images(book));
                    data.add("create_user", author(store, book));
                    data.addProperty("is_display", 1);
                    data.addProperty("is_log", 1);
                    data.addProperty("istiyanmenu", 0);
                    addStates(store, data, user, RECIPE, Store.text(book, "id"));
                    data.addProperty("user_vip", userVip(user));
                    data.addProperty("ismonthuser", inForce(user, "month") ? 1 : 0);
                    data.addProperty("istiyanuser", user != null && "1".equals(Store.text(user, "istiyan")) ? 1 : 0);
                    data.add("data_ads", detailAdvert(store));
                    List<JsonObject> similar = store.where("cookbooks", "category_id", Store.text(book, "category_id"));
                    similar.remove(book);
                    Store.sortByNumber(similar, "sort", false);
                    JsonArray list = new JsonArray();
                    for (JsonObject r : Store.pageRows(similar, ex.intParam("cookbook_num", 3))) {
                        list.add(Store.pick(r, LIST_FIELDS));
                    }
                    data.add("cookbook_list", list);
                    data.add("goods_list", new JsonArray());
                    return Reply.ok(data);
                }
            }
        });

        server.route("/home/cookbook/buy", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return buy(store, ex.param("token", null), "cookbooks", RECIPE, ex.param("id", ""));
            }
        });

        // The case tabs.
        server.route("/home/case/category", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    return Reply.ok(Store.page(store.where("case_categories", "status", "1"), 0, -1));
                }
            }
        });

        // Cases newest first: type (or parent_id) "1" gives the recommended ones, else category_id
        // filters when given; a word of the title (title or keyword); start and num page.
        server.route("/home/case/clist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                boolean recommended = "1".equals(ex.param("type", ex.param("parent_id", "")));
                String category = recommended ? null : ex.param("category_id", null);
                String word = ex.param("title", ex.param("keyword", null));
                synchronized (store) {
                    List<JsonObject> rows = store.where("cases", null, null);
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject r = rows.get(i);
                        if (recommended && !"1".equals(Store.text(r, "recommend")) || !matches(r, "category_id", category)
                                || word != null && !Store.text(r, "title").contains(word)) {
                            rows.remove(i);
                        }
                    }
                    Store.sortByNumber(rows, "create_time", true);
                    return Reply.ok(page(rows, ex, "id", "title", "detail", "image", "view_number", "price",
                            "category_id", "create_time"));
                }
            }
        });

        // One case for the user of token, as the recipe detail.
        server.route("/home/case/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject c = store.find("cases", "id", ex.param("id", ""));
                    if (c == null) {
                        return Reply.fail(0, "案例不存在");
                    }
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject data = new JsonObject();
                    for (String f : new String[]{"id", "title", "detail", "description", "video", "price", "category_id",
                            "create_time"}) {
                        data.addProperty(f, Store.text(c, f));
                    }
                    data.addProperty("view_number", (int) Store.number(c, "view_number"));
                    data.add("images", images(c));
                    data.add("create_user", author(store, c));
                    data.addProperty("is_display", 1);
                    addStates(store, data, user, CASE, Store.text(c, "id"));
                    data.addProperty("user_vip", userVip(user));
                    data.addProperty("ismember", inForce(user, "year") || inForce(user, "vip") ? 1 : 0);
                    return Reply.ok(data);
                }
            }
        });

        server.route("/home/case/buy", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return buy(store, ex.param("token", null), "cases", CASE, ex.param("case_id", ex.param("id", "")));
            }
        });

        // The comments on item type_id of label, newest first, each with its replies (oldest
        // first); start and num page.
        server.route("/home/discuss/getdiscussdata", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String label = ex.param("label", "");
                String item = ex.param("type_id", "");
                synchronized (store) {
                    List<JsonObject> rows = store.where("comments", "type_id", item);
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        if (!label.equals(Store.text(rows.get(i), "label"))) {
                            rows.remove(i);
                        }
                    }
                    List<JsonObject> top = new java.util.ArrayList<>();
                    for (JsonObject r : rows) {
                        if ("0".equals(Store.text(r, "discuss_id"))) {
                            top.add(r);
                        }
                    }
                    Store.sortByNumber(top, "id", true);
                    JsonArray data = new JsonArray();
                    int start = ex.intParam("start", 0);
                    for (JsonObject r : top.subList(Math.min(start, top.size()),
                            Math.min(top.size(), start + ex.intParam("num", 10)))) {
                        JsonObject comment = withWriter(store, r);
                        JsonArray replies = new JsonArray();
                        for (JsonObject reply : rows) {
                            if (Store.text(r, "id").equals(Store.text(reply, "discuss_id"))) {
                                JsonObject rep = withWriter(store, reply);
                                rep.addProperty("reply_id", Store.text(reply, "reply_user_id"));
                                JsonObject answered = store.find("users", "user_id", Store.text(reply, "reply_user_id"));
                                rep.addProperty("reply_user_name", answered == null ? "" : Store.text(answered, "nick_name"));
                                replies.add(rep);
                            }
                        }
                        comment.add("reply_list", replies);
                        data.add(comment);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // A comment of the user of token on item type_id of label.
        server.route("/home/discuss/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return comment(store, ex, "0", "0");
            }
        });

        // A reply to comment discuss_id, answering user reply_id (or the user named reply_name, which
        // the newer works screen sends instead).
        server.route("/home/reply/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                JsonObject answered;
                synchronized (store) {
                    if (store.find("comments", "id", ex.param("discuss_id", "")) == null) {
                        return Reply.fail(0, "评论不存在");
                    }
                    answered = store.find("users", "nick_name", ex.param("reply_name", null));
                }
                return comment(store, ex, ex.param("discuss_id", ""),
                        ex.param("reply_id", answered == null ? "0" : Store.text(answered, "user_id")));
            }
        });

        // The recipes user_id bought, newest purchase first; start and num page.
        server.route("/home/mycookbook/clistnew", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return bought(store, ex, "cookbooks", RECIPE, "id", "name", "image", "comment", "price", "view_number");
            }
        });

        // The cases user_id bought.
        server.route("/home/my/casebuynew", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return bought(store, ex, "cases", CASE, "id", "title", "image", "detail", "price", "view_number");
            }
        });

        // The popular search words.
        server.route("/home/search/popular", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> words = store.where("search_keywords", "scope", "popular");
                    Store.sortByNumber(words, "sort", false);
                    JsonArray key = new JsonArray();
                    for (JsonObject w : words) {
                        JsonObject k = new JsonObject();
                        k.addProperty("keywords", Store.text(w, "word"));
                        key.add(k);
                    }
                    JsonObject data = new JsonObject();
                    data.add("key", key);
                    return Reply.ok(data);
                }
            }
        });

        // Famous people (status 1) whose name holds name (or keyword), of kind label (1 artists, 2
        // entrepreneurs) and grade (or category_id; "" and "0" all, "100" the stars: grades 1 to 4)
        // when given; by grade, then most liked first; offset (or start) and num page.
        server.route("/home/fame/flist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String word = ex.param("name", ex.param("keyword", null));
                String label = ex.param("label", null);
                String grade = ex.param("grade", ex.param("category_id", "0"));
                synchronized (store) {
                    List<JsonObject> rows = store.where("fame", "status", "1");
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject r = rows.get(i);
                        double g = Store.number(r, "grade");
                        boolean gradeOk = grade.equals("0") || (grade.equals("100") ? g >= 1 && g <= 4
                                : grade.equals(Store.text(r, "grade")));
                        if (word != null && !Store.text(r, "name").contains(word) || !matches(r, "label", label)
                                || !gradeOk) {
                            rows.remove(i);
                        }
                    }
                    Store.sortByNumber(rows, "likes", true);
                    Store.sortByNumber(rows, "grade", true);
                    JsonArray data = new JsonArray();
                    int offset = Math.max(0, ex.intParam("offset", ex.intParam("start", 0)));
                    for (JsonObject r : rows.subList(Math.min(offset, rows.size()),
                            Math.min(rows.size(), offset + ex.intParam("num", 10)))) {
                        JsonObject f = r.deepCopy();
                        f.addProperty("username", Store.text(r, "name"));
                        data.add(f);
                    }
                    return Reply.ok(data);
                }
            }
        });
    }

    /** True when value is not given or the row's field holds it. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.equals(Store.text(row, field));
    }

    /** The page of rows asked for by start (or offset) and num, with only the fields. */
    private static JsonArray page(List<JsonObject> rows, Exchange ex, String... fields) {
        int start = ex.intParam("start", ex.intParam("offset", 0));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows.subList(Math.min(Math.max(start, 0), rows.size()),
                Math.min(rows.size(), Math.max(start, 0) + ex.intParam("num", 10)))) {
            out.add(Store.pick(r, fields));
        }
        return out;
    }

    private static JsonArray images(JsonObject item) {
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("image", Store.text(item, "image"));
        image.addProperty("is_main", "1");
        images.add(image);
        return images;
    }

    /** The item's author as the details show it (username null for the platform's own items). */
    private static JsonObject author(Store store, JsonObject item) {
        JsonObject u = new JsonObject();
        JsonObject user = store.find("users", "user_id", Store.text(item, "user_id"));
        u.addProperty("id", Store.text(item, "user_id"));
        u.addProperty("username", user == null ? null : Store.text(user, "nick_name"));
        u.addProperty("avatar_image", user == null ? null : Store.text(user, "avatar_image"));
        return u;
    }

    /** The counts of the item and the user's like, collect and buy state. */
    static void addStates(Store store, JsonObject data, JsonObject user, String kind, String id) {
        data.addProperty("like_number", count(store, "likes", kind, id));
        data.addProperty("collect_number", count(store, "collections", kind, id));
        int discuss = 0;
        for (JsonObject c : store.where("comments", "type_id", id)) {
            if (kind.equals(Store.text(c, "label")) && "0".equals(Store.text(c, "discuss_id"))) {
                discuss++;
            }
        }
        data.addProperty("discuss_num", discuss);
        data.addProperty("user_like_status", own(store, "likes", user, kind, id) == null ? 0 : 1);
        data.addProperty("user_collect_status", own(store, "collections", user, kind, id) == null ? 0 : 1);
        data.addProperty("user_buy_status", own(store, "purchases", user, kind, id) == null ? 0 : 1);
    }

    private static int count(Store store, String table, String kind, String id) {
        int n = 0;
        for (JsonObject r : store.where(table, "item_id", id)) {
            if (kind.equals(Store.text(r, "kind"))) {
                n++;
            }
        }
        return n;
    }

    /** The user's row of table (likes, collections, purchases) for the item, or null. */
    static JsonObject own(Store store, String table, JsonObject user, String kind, String id) {
        if (user == null) {
            return null;
        }
        for (JsonObject r : store.where(table, "user_id", Store.text(user, "user_id"))) {
            if (kind.equals(Store.text(r, "kind")) && id.equals(Store.text(r, "item_id"))) {
                return r;
            }
        }
        return null;
    }

    /** True when the user has a membership of that kind in force today. */
    private static boolean inForce(JsonObject user, String kind) {
        if (user == null || !user.has("memberships")) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("memberships")) {
            JsonObject m = e.getAsJsonObject();
            String end = Store.text(m, "end_date");
            if (kind.equals(Store.text(m, "kind")) && !end.isEmpty() && !LocalDate.parse(end).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    /** 888 for a VIP membership in force, 1 for a year card, else 0. */
    private static int userVip(JsonObject user) {
        return inForce(user, "vip") ? 888 : inForce(user, "year") ? 1 : 0;
    }

    /** The recipe adverts (label 4) in force; one without a picture when there is none. */
    private static JsonArray detailAdvert(Store store) {
        JsonArray ads = HomeArea.adverts(store, "4", 1);
        if (ads.size() == 0) {
            JsonObject none = new JsonObject();
            for (String f : new String[]{"id", "image", "title", "link", "type", "type_id", "wx_id"}) {
                none.addProperty(f, "");
            }
            ads.add(none);
        }
        return ads;
    }

    /**
     * Buys the item with the user's red beans: a free item needs no purchase; refused without
     * enough balance, else the balance goes down by the price and a purchase row is made. A
     * bought item answers as bought again.
     */
    private static MockResponse buy(Store store, String token, String table, String kind, String id) {
        synchronized (store) {
            JsonObject user = store.userByToken(token);
            if (user == null) {
                return Reply.notLoggedIn();
            }
            JsonObject item = store.find(table, "id", id);
            if (item == null) {
                return Reply.fail(0, "内容不存在");
            }
            if (own(store, "purchases", user, kind, id) != null) {
                return Reply.ok("已购买", null);
            }
            double price = Store.number(item, "price");
            if (price <= 0) {
                return Reply.ok("免费查看", null);
            }
            double balance = Store.number(user, "balance");
            if (balance < price) {
                return Reply.fail(0, "红豆余额不足");
            }
            user.addProperty("balance", String.format(Locale.ROOT, "%.2f", balance - price));
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", store.nextId("purchases", "id"));
            purchase.addProperty("user_id", Store.text(user, "user_id"));
            purchase.addProperty("kind", kind);
            purchase.addProperty("item_id", id);
            purchase.addProperty("price", Store.text(item, "price"));
            purchase.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            store.insert("purchases", purchase);
            return Reply.ok("购买成功", purchase.deepCopy());
        }
    }

    /**
     * A comment (discussId "0") or a reply of the user of token, answered with the new row; an empty
     * text is refused.
     */
    private static MockResponse comment(Store store, Exchange ex, String discussId, String replyUserId) {
        String text = ex.param("comment", "");
        if (text.isEmpty()) {
            return Reply.fail(0, "请输入评论内容");
        }
        synchronized (store) {
            JsonObject user = store.userByToken(ex.param("token", null));
            if (user == null) {
                return Reply.notLoggedIn();
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.nextId("comments", "id"));
            c.addProperty("user_id", Store.text(user, "user_id"));
            c.addProperty("label", ex.param("label", ""));
            c.addProperty("type_id", ex.param("type_id", ""));
            c.addProperty("comment", text);
            c.addProperty("discuss_id", discussId);
            c.addProperty("reply_user_id", replyUserId);
            c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            store.insert("comments", c);
            return Reply.ok("评论成功", c.deepCopy());
        }
    }

    /** A copy of the comment with its writer's name and avatar. */
    private static JsonObject withWriter(Store store, JsonObject comment) {
        JsonObject c = Store.pick(comment, "id", "user_id", "comment", "create_time");
        c.addProperty("update_time", Store.text(comment, "create_time"));
        JsonObject writer = store.find("users", "user_id", Store.text(comment, "user_id"));
        c.addProperty("user_name", writer == null ? "" : Store.text(writer, "nick_name"));
        c.addProperty("user_avatar_image", writer == null ? "" : Store.text(writer, "avatar_image"));
        return c;
    }

    /** The items of table that user_id bought (purchases of kind), newest purchase first. */
    private static MockResponse bought(Store store, Exchange ex, String table, String kind, String... fields) {
        synchronized (store) {
            List<JsonObject> purchases = store.where("purchases", "user_id", ex.param("user_id", ""));
            Store.sortByNumber(purchases, "id", true);
            List<JsonObject> items = new java.util.ArrayList<>();
            for (JsonObject p : purchases) {
                JsonObject item = store.find(table, "id", Store.text(p, "item_id"));
                if (kind.equals(Store.text(p, "kind")) && item != null) {
                    items.add(item);
                }
            }
            return Reply.ok(page(items, ex, fields));
        }
    }
}
