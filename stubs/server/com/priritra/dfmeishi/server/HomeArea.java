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
 * The home pages: the newer home feed (newindex), the older chef (cook) and manager pages, the
 * daily sign-in and the role a user picks. Tables: adverts (by label: 1 home ads, 6 home banner,
 * 7 manager banner, 8 the home e-book advert), cookbooks, subjects (kind special|vip), ebooks (by
 * shelf: aidu, jiangzhi, artist, manager, ...), posts (label 1 ctp, 2 ktp, 3 jtp), fame (label 1
 * chefs, 2 managers), questions, cases, news, signs (user_id, date).
 */
final class HomeArea {

    private HomeArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The newer home feed. label: the ads' advert label; label_banner/number_banner: the banner's
        // advert label and count; num: books per reading shelf (aidu, jiangzhi); num_fame: issues per
        // magazine (artist, manager); num_subject: VIP subjects; post_num: posts per kind and cookbooks.
        // uid (may be empty) gives is_sign and user_type.
        server.route("/home/index/newindex", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String uid = ex.param("uid", "");
                int num = ex.intParam("num", 5);
                int numFame = ex.intParam("num_fame", 3);
                int postNum = ex.intParam("post_num", 6);
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", uid);
                    JsonObject data = new JsonObject();
                    data.add("ads", adverts(store, ex.param("label", "1"), -1));
                    JsonArray advertise = adverts(store, "8", -1);
                    if (advertise.size() > 0) {
                        data.add("advertise", advertise);
                    }
                    data.add("banner", adverts(store, ex.param("label_banner", "6"), ex.intParam("number_banner", 6)));
                    data.add("aidu", shelf(store, "aidu", num, "cover_pic", "name", "price", "hurl", "id"));
                    data.add("jiangzhi", shelf(store, "jiangzhi", num, "cover_pic", "name", "price", "hurl", "id"));
                    data.add("artist", shelf(store, "artist", numFame, "cover_pic", "name", "hurl", "id"));
                    data.add("manager", shelf(store, "manager", numFame, "cover_pic", "name", "hurl", "id"));
                    data.add("cookbook", cookbooks(store, postNum, "image", "name", "price", "video_id", "view_number", "id"));
                    data.add("post_ctp", posts(store, "1", postNum, "image_list_index", "title", "id", "label"));
                    data.add("post_ktp", posts(store, "2", postNum, "image_list_index", "title", "id", "label"));
                    data.add("post_jtp", posts(store, "3", postNum, "image_list_index", "title", "id", "label"));
                    // Every special subject: the page shows the first large and the next four small.
                    data.add("special_subject", subjects(store, "special", -1, "image", "id", "name"));
                    data.add("vip_subject", subjects(store, "vip", ex.intParam("num_subject", 3),
                            "image", "name", "price", "view_number", "id"));
                    data.addProperty("is_sign", user != null && signedToday(store, uid) ? 1 : 0);
                    data.addProperty("user_type", user == null ? "" : Store.text(user, "user_type"));
                    return Reply.ok(data);
                }
            }
        });

        // Today's sign-in of user uid: once a day, one red bean (balance + 1) each time.
        server.route("/home/sign/sign", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String uid = ex.param("uid", "");
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", uid);
                    if (user == null) {
                        return Reply.fail(0, "请先登录");
                    }
                    if (signedToday(store, uid)) {
                        return Reply.fail(0, "今天已经签到过了");
                    }
                    JsonObject sign = new JsonObject();
                    sign.addProperty("user_id", uid);
                    sign.addProperty("date", LocalDate.now().toString());
                    store.insert("signs", sign);
                    double balance = Store.number(user, "balance") + 1;
                    user.addProperty("balance", String.format(Locale.ROOT, "%.2f", balance));
                    JsonObject data = new JsonObject();
                    data.addProperty("is_sign", 1);
                    return Reply.ok(data);
                }
            }
        });

        // The role user userid picks on the home page: 0 cooking artist, 1 restaurant manager,
        // 2 restaurant buyer (kept in the user's "role").
        server.route("/home/index/usertype", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String role = ex.param("usertype", "");
                if (!role.equals("0") && !role.equals("1") && !role.equals("2")) {
                    return Reply.fail(0, "请选择认证角色");
                }
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", ex.param("userid", ""));
                    if (user == null) {
                        return Reply.fail(0, "请先登录");
                    }
                    user.addProperty("role", role);
                    return Reply.ok("选择成功", null);
                }
            }
        });

        // The older chef home page: banner (label_banner), num cookbooks, num questions (under
        // ask.data), num_fame chefs, the special subjects and post_num posts of kind label.
        server.route("/home/index/cook", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int num = ex.intParam("num", 3);
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("banner", adverts(store, ex.param("label_banner", "6"), -1));
                    data.add("cookbook", cookbooks(store, num, "id", "name", "comment", "video_id", "image"));
                    JsonObject ask = new JsonObject();
                    ask.add("data", questions(store, num));
                    data.add("ask", ask);
                    data.add("fame", fame(store, "1", ex.intParam("num_fame", 3)));
                    data.add("subject", oldSubjects(store, -1));
                    data.add("post", fullPosts(store, ex.param("label", "1"), ex.intParam("post_num", 4)));
                    return Reply.ok(data);
                }
            }
        });

        // The older manager home page: banner (label_banner), cases, num_fame managers (fame of
        // label), num_subject subjects, ktp and ctp posts and num_news news.
        server.route("/home/index/manager", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int numNews = ex.intParam("num_news", 3);
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("banner", adverts(store, ex.param("label_banner", "7"), -1));
                    List<JsonObject> cases = store.where("cases", null, null);
                    Store.sortByNumber(cases, "create_time", true);
                    JsonArray caseList = new JsonArray();
                    for (JsonObject c : cases.subList(0, Math.min(numNews, cases.size()))) {
                        caseList.add(Store.pick(c, "id", "title", "detail", "image"));
                    }
                    data.add("case", caseList);
                    data.add("fame", fame(store, ex.param("label", "2"), ex.intParam("num_fame", 3)));
                    data.add("subject", oldSubjects(store, ex.intParam("num_subject", 1)));
                    data.add("post_ktp", fullPosts(store, "2", numNews));
                    data.add("post_ctp", fullPosts(store, "1", numNews));
                    List<JsonObject> news = store.where("news", null, null);
                    Store.sortByNumber(news, "update_time", true);
                    JsonArray newsList = new JsonArray();
                    for (JsonObject n : news.subList(0, Math.min(numNews, news.size()))) {
                        newsList.add(Store.pick(n, "id", "update_time", "title", "detail", "image", "view_number", "summary"));
                    }
                    data.add("news", newsList);
                    return Reply.ok(data);
                }
            }
        });
        // The special subjects ("专题菜谱", the home page's "more"), in their order, paged by start
        // and num; keyword, when given, a word of the name; subject_url is the subject's page.
        server.route("/home/cookbook/subject_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String keyword = ex.param("keyword", "");
                synchronized (store) {
                    List<JsonObject> rows = store.where("subjects", "kind", "special");
                    rows.removeIf(s -> !Store.text(s, "name").contains(keyword));
                    Store.sortByNumber(rows, "sort", false);
                    JsonArray data = new JsonArray();
                    for (JsonElement e : Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10))) {
                        JsonObject s = Store.pick(e.getAsJsonObject(), "id", "name", "image", "price", "view_number");
                        s.addProperty("subject_url", Store.text(e.getAsJsonObject(), "url"));
                        data.add(s);
                    }
                    return Reply.ok(data);
                }
            }
        });
    }

    /** Adverts of one label in force (status 1), in their sort order; count < 0 for all. */
    static JsonArray adverts(Store store, String label, int count) {
        List<JsonObject> rows = store.where("adverts", "label", label);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!"1".equals(Store.text(rows.get(i), "status"))) {
                rows.remove(i);
            }
        }
        Store.sortByNumber(rows, "sort", false);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, count < 0 ? rows.size() : Math.min(count, rows.size()))) {
            JsonObject a = Store.pick(row, "id", "image", "status", "label", "link", "title", "type", "type_id");
            a.addProperty("order_no", Store.text(row, "sort"));
            out.add(a);
        }
        return out;
    }

    /** The first count books of a shelf, newest first (hurl stays null for a book without a web page). */
    static JsonArray shelf(Store store, String shelf, int count, String... fields) {
        List<JsonObject> rows = store.where("ebooks", "shelf", shelf);
        Store.sortByNumber(rows, "create_time", true);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(Math.max(count, 0), rows.size()))) {
            out.add(Store.pick(row, fields));
        }
        return out;
    }

    private static JsonArray cookbooks(Store store, int count, String... fields) {
        List<JsonObject> rows = store.where("cookbooks", null, null);
        Store.sortByNumber(rows, "sort", false);
        return Store.page(pickAll(rows, fields), 0, count);
    }

    private static JsonArray subjects(Store store, String kind, int count, String... fields) {
        List<JsonObject> rows = store.where("subjects", "kind", kind);
        Store.sortByNumber(rows, "sort", false);
        return Store.page(pickAll(rows, fields), 0, count);
    }

    /** Special subjects in the older pages' names: title, image_id, url, click. */
    private static JsonArray oldSubjects(Store store, int count) {
        List<JsonObject> rows = store.where("subjects", "kind", "special");
        Store.sortByNumber(rows, "sort", false);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, count < 0 ? rows.size() : Math.min(count, rows.size()))) {
            JsonObject s = Store.pick(row, "id", "url", "click");
            s.addProperty("title", Store.text(row, "name"));
            s.addProperty("image_id", Store.text(row, "image"));
            out.add(s);
        }
        return out;
    }

    /** Posts of one kind, newest first, with the first picture as image_list_index. */
    private static JsonArray posts(Store store, String label, int count, String... fields) {
        JsonArray full = fullPosts(store, label, count);
        JsonArray out = new JsonArray();
        for (int i = 0; i < full.size(); i++) {
            JsonObject p = full.get(i).getAsJsonObject();
            JsonArray images = p.getAsJsonArray("image_list");
            p.addProperty("image_list_index", images.size() > 0
                    ? Store.text(images.get(0).getAsJsonObject(), "image") : "");
            out.add(Store.pick(p, fields));
        }
        return out;
    }

    private static JsonArray fullPosts(Store store, String label, int count) {
        List<JsonObject> rows = store.where("posts", "label", label);
        Store.sortByNumber(rows, "create_time", true);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(Math.max(count, 0), rows.size()))) {
            out.add(PostArea.withAuthor(store, row));
        }
        return out;
    }

    private static JsonArray fame(Store store, String label, int count) {
        List<JsonObject> rows = store.where("fame", "label", label);
        Store.sortByNumber(rows, "likes", true);
        return Store.page(rows, 0, count);
    }

    /** Questions newest first, each with its asker (user) and the master asked. */
    private static JsonArray questions(Store store, int count) {
        List<JsonObject> rows = store.where("questions", null, null);
        Store.sortByNumber(rows, "create_time", true);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(Math.max(count, 0), rows.size()))) {
            JsonObject q = Store.pick(row, "id", "create_time", "comment", "price", "is_answer", "circusee_num");
            JsonObject asker = store.find("users", "user_id", Store.text(row, "user_id"));
            if (asker != null) {
                JsonObject u = new JsonObject();
                u.addProperty("id", Store.text(asker, "user_id"));
                u.addProperty("username", Store.text(asker, "nick_name"));
                u.addProperty("avatar_image", Store.text(asker, "avatar_image"));
                q.add("user", u);
            }
            JsonObject master = store.find("fame", "id", Store.text(row, "master_id"));
            if (master != null) {
                q.add("master", Store.pick(master, "id", "name"));
            }
            out.add(q);
        }
        return out;
    }

    private static boolean signedToday(Store store, String uid) {
        for (JsonObject sign : store.where("signs", "user_id", uid)) {
            if (LocalDate.now().toString().equals(Store.text(sign, "date"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> pickAll(List<JsonObject> rows, String... fields) {
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, Store.pick(rows.get(i), fields));
        }
        return rows;
    }
}
