// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * E-books and magazines: the lists of the artists' (烹饪艺术家) and managers' (餐饮经理人) magazines,
 * the sauce books, 餐饮人爱读 and the e-journals, their catalogues and pages, the search through the
 * pages, the magazine home, what the user bought or subscribed to, and the magazine payments and
 * WeChat's pay orders (a payment is made unpaid; only a test marks one paid).
 * Tables: ebooks (shelf artist | manager | jiangzhi | aidu | dianzikan | the book shelves, publish_year,
 * publish_term, price, hurl, ...), magazine_pages (id, magazine_id, page_no, title, contents),
 * yearbooks, purchases (kind magazine: item_id = ebooks id; kind yearbook: item_id = yearbooks id),
 * collections (kind = the label the screens send, "6" or "7"), payments (id, pay_no, user_id, kind,
 * item_id, amount, pay_type 1 Alipay | 2 WeChat, status "0" unpaid | "1" paid; OrderArea answers the pay
 * status), users (memberships).
 */
final class MagazineArea {

    /** The collection labels of magazines and books: the detail and catalogue screens, the readers. */
    static final String[] LABELS = {"6", "7"};
    private static final String[] MAGAZINE_SHELVES = {"artist", "manager", "jiangzhi", "dianzikan"};
    private static final String[] BOOK_SHELVES = {"recommend", "kitchen", "marketing", "staff"};
    private static final String[] BRIEF = {"id", "name", "title", "price", "hurl", "cover_pic", "publish_year",
            "publish_term", "keywords", "create_time"};

    private MagazineArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The oldest magazine list: every magazine and book (kind 0, the only kind asked) in table
        // order, page pageIndex (from 1) of pageSize, as data.list.
        server.route("/magazine/list.json", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int size = Math.max(0, ex.intParam("pageSize", 10));
                synchronized (store) {
                    List<JsonObject> rows = store.rows("ebooks");
                    int from = Math.min(rows.size(), (Math.max(1, ex.intParam("pageIndex", 1)) - 1) * size);
                    JsonObject data = new JsonObject();
                    data.add("list", briefs(Store.pageRows(rows.subList(from, rows.size()), size)));
                    return Reply.ok(data);
                }
            }
        });

        // The magazines of a series, newest issue first; publish_year (older screens) or classid
        // (newer ones) keeps one year's.
        server.route("/home/artist/magazine_artist", series(store, "artist"));
        server.route("/home/artist/magazine_manager", series(store, "manager"));
        server.route("/home/artist/magazine_jiangzhi", series(store, "jiangzhi"));
        server.route("/home/artist/magazine_bidu", series(store, "aidu"));

        // The catalogue of a magazine or book (magazine_id or id) with what the user may do with it.
        EasteatServer.Route catalogue = new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject book = store.find("ebooks", "id", ex.param("magazine_id", ex.param("id", null)));
                    if (book == null) {
                        return Reply.fail(0, "杂志不存在");
                    }
                    return Reply.ok(catalogue(store, book, user(store, ex)));
                }
            }
        };
        server.route("/home/artist/magazine_list", catalogue);
        server.route("/home/artist/jiangzhi_list", catalogue);
        server.route("/home/artist/canyinren_list", catalogue);
        server.route("/home/artist/baokuan_detail", catalogue);
        server.route("/home/artist/dianzikan_detail", catalogue);

        // The older reader asks for a page (magazine_catalog_id), the newer catalogue for a magazine (id).
        server.route("/home/artist/magazine_detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) throws Exception {
                String pageId = ex.param("magazine_catalog_id", null);
                if (pageId == null) {
                    return catalogue.handle(ex);
                }
                synchronized (store) {
                    JsonObject page = store.find("magazine_pages", "id", pageId);
                    if (page == null) {
                        return Reply.fail(0, "页面不存在");
                    }
                    return Reply.ok(pageContent(page));
                }
            }
        });

        // A page of the newer reader, for a user who may read its magazine.
        server.route("/home/artist/magazine_content", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject page = store.find("magazine_pages", "id", ex.param("id", ""));
                    if (page == null) {
                        return Reply.fail(0, "页面不存在");
                    }
                    if (!mayRead(store, user, store.find("ebooks", "id", Store.text(page, "magazine_id")))) {
                        return Reply.fail(0, "购买后即可观看");
                    }
                    return Reply.ok(pageContent(page));
                }
            }
        });

        // Pages (or magazines) whose title or magazine name holds the word (title, or keyword), paged.
        server.route("/home/artist/magazine_search_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String word = ex.param("keyword", ex.param("title", ""));
                synchronized (store) {
                    List<JsonObject> found = new ArrayList<>();
                    for (String shelf : MAGAZINE_SHELVES) {
                        for (JsonObject book : issues(store, shelf, null)) {
                            boolean nameHit = Store.text(book, "name").contains(word);
                            for (JsonObject page : pages(store, book)) {
                                if (nameHit || Store.text(page, "title").contains(word)) {
                                    found.add(searchHit(book, page));
                                }
                            }
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", Store.page(found, ex.intParam("start", 0), ex.intParam("num", 10)));
                    data.addProperty("baokuan_price", 0);
                    return Reply.ok(data);
                }
            }
        });

        // The older magazine home: the newest artists' and managers' magazines and the sauce books.
        server.route("/home/index/artist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("artist", HomeArea.shelf(store, "artist", 6, "id", "name", "cover_pic", "hurl"));
                    data.add("manager", HomeArea.shelf(store, "manager", 6, "id", "name", "cover_pic", "hurl"));
                    data.add("sauce", HomeArea.shelf(store, "jiangzhi", 3, "id", "name", "cover_pic", "hurl"));
                    return Reply.ok(data);
                }
            }
        });

        // The e-journals of a year (classid), twelve at a time, with the year's subscription offer.
        server.route("/home/artist/dianzikan_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String year = ex.param("classid", "");
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    List<JsonObject> journals = new ArrayList<>();
                    for (JsonObject journal : issues(store, "dianzikan", year)) {
                        JsonObject row = Store.pick(journal, "id", "name", "title", "cover_pic");
                        row.addProperty("price", Store.number(journal, "price"));
                        row.addProperty("count", String.valueOf(pages(store, journal).size()));
                        row.addProperty("is_free", Store.number(journal, "price") == 0 ? 1 : 0);
                        row.addProperty("is_subscribed", bought(store, user, journal) ? 1 : 0);
                        journals.add(row);
                    }
                    JsonObject yearbook = yearbook(store, "dianzikan", year);
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", Store.page(journals, ex.intParam("start", 0), ex.intParam("num", 12)));
                    data.addProperty("price", yearbook == null ? 0 : (int) Store.number(yearbook, "price"));
                    data.addProperty("vip_card", yearbook == null ? 0 : (int) Store.number(yearbook, "classid"));
                    data.addProperty("user_vip", String.valueOf(userVip(user)));
                    return Reply.ok(data);
                }
            }
        });

        // Ordering a magazine before paying for it: the user must be logged in.
        server.route("/home/artist/buy", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    return Reply.ok("下单成功", null);
                }
            }
        });

        // An Alipay order for a magazine or a year (id): a new unpaid payment and its order string.
        server.route("/home/alipaymagazine/alpay", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) throws Exception {
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject payment = newPayment(store, user, "magazine", ex.param("id", ""),
                            ex.param("total_amount", "0"), "1");
                    JsonObject biz = new JsonObject();
                    biz.addProperty("out_trade_no", Store.text(payment, "pay_no"));
                    biz.addProperty("total_amount", Store.text(payment, "amount"));
                    biz.addProperty("subject", "杂志");
                    // The order string has a fixed app_id and carries no sign or sign_type, unlike
                    // an Alipay app-pay order string from a real server, which is signed with the
                    // merchant's key before the Alipay SDK accepts it.
                    return Reply.ok(new JsonPrimitive("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                            + "&biz_content=" + URLEncoder.encode(Reply.GSON.toJson(biz), "UTF-8")));
                }
            }
        });

        // A WeChat pay order: a membership card (type or vipcard, VipArea's), a magazine or a year (id),
        // else a red-bean recharge; a new unpaid payment and the request the app hands to WeChat.
        server.route("/home/wxpay/pays", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    String id = ex.param("id", "");
                    JsonObject payment;
                    if (ex.param("type", null) != null || ex.param("vipcard", null) != null) {
                        payment = VipArea.membershipPayment(store, user, ex, "2");
                        if (payment == null) {
                            return Reply.fail(0, "没有这种会员卡");
                        }
                    } else if (id.isEmpty()) {
                        double fee;
                        try {
                            fee = Double.parseDouble(ex.param("total_fee", "0"));
                        } catch (NumberFormatException e) {
                            fee = 0;
                        }
                        payment = newPayment(store, user, "recharge", "", String.format(Locale.ROOT, "%.2f", fee), "2");
                    } else {
                        payment = newPayment(store, user, "magazine", id, ex.param("total_fee", "0"), "2");
                    }
                    JsonObject x = new JsonObject();
                    // appid and partnerid are fixed values here, whereas a real server returns its
                    // own WeChat app id and merchant number.
                    x.addProperty("appid", "wx0000000000000000");
                    x.addProperty("partnerid", "1900000000");
                    // The prepay id is built locally from the pay number, whereas with WeChat Pay
                    // it is issued by WeChat's unified order call.
                    x.addProperty("prepayid", "wx" + Store.text(payment, "pay_no"));
                    x.addProperty("package", "Sign=WXPay");
                    x.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    x.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // sign is only the hex hash code of the pay number plus a suffix, not the
                    // WeChat Pay signature over appid, partnerid, prepayid, package, noncestr and
                    // timestamp that WeChat checks before it opens the payment.
                    x.addProperty("sign", Integer.toHexString((Store.text(payment, "pay_no") + "sign").hashCode()));
                    JsonObject body = new JsonObject();
                    body.addProperty("code", Reply.OK);
                    body.addProperty("msg", "success");
                    body.addProperty("pay_no", Store.text(payment, "pay_no"));
                    body.add("x", x);
                    return Reply.json(200, body);
                }
            }
        });

        // The magazines and books the user bought (token or user_id), newest first, paged when asked.
        server.route("/home/mymagazine/magazinelist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject purchase : purchases(store, user, "magazine")) {
                        JsonObject book = store.find("ebooks", "id", Store.text(purchase, "item_id"));
                        if (book == null) {
                            continue;
                        }
                        JsonObject row = Store.pick(book, "name", "price", "hurl", "cover_pic");
                        String shelf = Store.text(book, "shelf");
                        boolean isBook = shelf.equals("aidu") || contains(BOOK_SHELVES, shelf);
                        row.addProperty("id", Store.text(purchase, "id"));
                        row.addProperty("magazine_id", Store.text(book, "id"));
                        row.addProperty("kind", isBook ? "1" : "0");
                        row.addProperty("iscanyinrenaidu", shelf.equals("aidu") ? "1" : "0");
                        row.addProperty("baokuan", "0");
                        row.addProperty("jiangzhi", shelf.equals("jiangzhi") ? "1" : "0");
                        row.addProperty("user_id", Store.text(user, "user_id"));
                        row.addProperty("create_time", Store.text(purchase, "create_time"));
                        rows.add(row);
                    }
                    return Reply.ok(Store.page(rows, ex.intParam("start", 0), ex.intParam("num", -1)));
                }
            }
        });

        // The years the user subscribed to: the artists' yearbooks, and the e-journal years.
        server.route("/home/mymagazine/subscribe", subscriptions(store, "artists"));
        server.route("/home/mymagazine/subscribe_dianzikan", subscriptions(store, "dianzikan"));
    }

    private static EasteatServer.Route series(final Store store, final String shelf) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String year = ex.param("classid", ex.param("publish_year", null));
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", briefs(issues(store, shelf, year)));
                    data.addProperty("user_vip", userVip(user(store, ex)));
                    return Reply.ok(data);
                }
            }
        };
    }

    private static EasteatServer.Route subscriptions(final Store store, final String kind) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = user(store, ex);
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonArray data = new JsonArray();
                    for (JsonObject purchase : purchases(store, user, "yearbook")) {
                        JsonObject year = store.find("yearbooks", "id", Store.text(purchase, "item_id"));
                        if (year != null && kind.equals(Store.text(year, "kind"))) {
                            JsonObject row = Store.pick(year, "classid", "title", "price");
                            row.addProperty("cover_pic", "yearbook/" + kind + Store.text(year, "classid") + ".jpg");
                            data.add(row);
                        }
                    }
                    return Reply.ok(data);
                }
            }
        };
    }

    /** The user of the request: its token's session, else its userid or user_id (older screens). */
    static JsonObject user(Store store, Exchange ex) {
        String token = ex.param("token", null);
        if (token != null) {
            return store.userByToken(token);
        }
        return store.find("users", "user_id", ex.param("userid", ex.param("user_id", null)));
    }

    /**
     * The membership in force that the magazine screens read as user_vip: 1 VIP, 4 year member,
     * 2 the artists' (red) magazine member, 3 the managers' (yellow) one, 0 none.
     */
    static int userVip(JsonObject user) {
        String[] kinds = {"vip", "year", "red", "yellow"};
        int[] codes = {1, 4, 2, 3};
        for (int i = 0; i < kinds.length; i++) {
            if (inForce(user, kinds[i])) {
                return codes[i];
            }
        }
        return 0;
    }

    private static boolean inForce(JsonObject user, String kind) {
        if (user == null || !user.has("memberships")) {
            return false;
        }
        for (JsonElement m : user.getAsJsonArray("memberships")) {
            String end = Store.text(m.getAsJsonObject(), "end_date");
            if (kind.equals(Store.text(m.getAsJsonObject(), "kind")) && !end.isEmpty()
                    && !LocalDate.parse(end).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    /** Bought by the user: the magazine itself, or the year of its series that holds it. */
    static boolean bought(Store store, JsonObject user, JsonObject book) {
        for (JsonObject p : purchases(store, user, "magazine")) {
            if (Store.text(p, "item_id").equals(Store.text(book, "id"))) {
                return true;
            }
        }
        String series = Store.text(book, "shelf").equals("artist") ? "artists" : Store.text(book, "shelf");
        for (JsonObject p : purchases(store, user, "yearbook")) {
            JsonObject year = store.find("yearbooks", "id", Store.text(p, "item_id"));
            if (year != null && series.equals(Store.text(year, "kind"))
                    && Store.text(year, "classid").equals(Store.text(book, "publish_year"))) {
                return true;
            }
        }
        return false;
    }

    /** Free, bought, or open to the user's membership (the artists' or managers' one for their series). */
    static boolean mayRead(Store store, JsonObject user, JsonObject book) {
        if (book == null) {
            return false;
        }
        if (Store.number(book, "price") == 0 || bought(store, user, book)) {
            return true;
        }
        int vip = userVip(user);
        String shelf = Store.text(book, "shelf");
        return vip == 1 || vip == 4 || (vip == 2 && shelf.equals("artist"))
                || (vip == 3 && (shelf.equals("manager") || shelf.equals("dianzikan")));
    }

    private static List<JsonObject> purchases(Store store, JsonObject user, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        if (user != null) {
            for (JsonObject p : store.where("purchases", "user_id", Store.text(user, "user_id"))) {
                if (kind.equals(Store.text(p, "kind"))) {
                    rows.add(p);
                }
            }
        }
        Store.sortByNumber(rows, "create_time", true);
        return rows;
    }

    /** The rows of a shelf (of one publish_year when given), newest issue first. */
    static List<JsonObject> issues(Store store, String shelf, String year) {
        List<JsonObject> rows = store.where("ebooks", "shelf", shelf);
        if (year != null && !year.isEmpty()) {
            rows.removeIf(r -> !year.equals(Store.text(r, "publish_year")));
        }
        Store.sortByNumber(rows, "create_time", true);
        Store.sortByNumber(rows, "publish_term", true);
        Store.sortByNumber(rows, "publish_year", true);
        return rows;
    }

    /** A list row of a magazine or book as the list beans read it. */
    static JsonObject brief(JsonObject book) {
        JsonObject row = Store.pick(book, BRIEF);
        String shelf = Store.text(book, "shelf");
        row.addProperty("kind", kind(shelf));
        row.addProperty("canyinren_aidu", shelf.equals("aidu") ? "1" : book.has("category") ? Store.text(book, "category") : "0");
        row.addProperty("subscribe", shelf.equals("artist") || shelf.equals("manager") ? "1" : "0");
        row.addProperty("dianzikan", shelf.equals("dianzikan") ? 1 : 0);
        return row;
    }

    static JsonArray briefs(List<JsonObject> books) {
        JsonArray out = new JsonArray();
        for (JsonObject book : books) {
            out.add(brief(book));
        }
        return out;
    }

    /** magazine_kind's kind: "0" the artists' magazine, "1" the managers', "2" any other. */
    private static String kind(String shelf) {
        return shelf.equals("artist") ? "0" : shelf.equals("manager") ? "1" : "2";
    }

    private static List<JsonObject> pages(Store store, JsonObject book) {
        List<JsonObject> rows = store.where("magazine_pages", "magazine_id", Store.text(book, "id"));
        Store.sortByNumber(rows, "page_no", false);
        return rows;
    }

    /** Everything the catalogue, detail and list screens of both versions read about one magazine. */
    private static JsonObject catalogue(Store store, JsonObject book, JsonObject user) {
        boolean bought = bought(store, user, book);
        JsonObject kind = brief(book);
        kind.addProperty("detail_img", "");
        kind.addProperty("flash_url", "");
        kind.addProperty("publish_flag", "1");
        JsonArray kinds = new JsonArray();
        kinds.add(kind);
        JsonArray list = new JsonArray();
        for (JsonObject page : pages(store, book)) {
            list.add(Store.pick(page, "id", "magazine_id", "page_no", "title"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("tab_title", Store.text(book, "name"));
        data.addProperty("isbuy", bought || Store.number(book, "price") == 0 ? 1 : 0);
        data.addProperty("subscribe", 0);
        data.addProperty("user_vip", userVip(user));
        data.addProperty("ismember", userVip(user) == 0 ? 0 : 1);
        data.addProperty("ismonth", inForce(user, "month") ? 1 : 0);
        data.addProperty("istiyan", user == null ? 0 : (int) Store.number(user, "istiyan"));
        data.addProperty("istiyanmagazine", 0);
        data.addProperty("price", (int) Store.number(book, "price"));
        data.addProperty("iscollect", collected(store, user, book) ? 1 : 0);
        data.addProperty("magazine_count", store.where("purchases", "item_id", Store.text(book, "id")).size());
        data.add("magazine_kind", kinds);
        data.add("magazine_list", list);
        return data;
    }

    private static boolean collected(Store store, JsonObject user, JsonObject book) {
        if (user == null) {
            return false;
        }
        for (JsonObject c : store.where("collections", "user_id", Store.text(user, "user_id"))) {
            if (Store.text(c, "item_id").equals(Store.text(book, "id")) && contains(LABELS, Store.text(c, "kind"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pageContent(JsonObject page) {
        JsonObject detail = Store.pick(page, "id", "contents");
        detail.addProperty("magazine_catalog_id", Store.text(page, "id"));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject data = new JsonObject();
        data.add("magazine_detail", details);
        return data;
    }

    private static JsonObject searchHit(JsonObject book, JsonObject page) {
        String shelf = Store.text(book, "shelf");
        JsonObject row = new JsonObject();
        row.addProperty("magazine_id", Store.text(book, "id"));
        row.addProperty("name", Store.text(book, "name"));
        row.addProperty("title", Store.text(page, "title"));
        row.addProperty("key_contents", Store.text(page, "contents").replaceAll("<[^>]*>", " ").trim());
        row.addProperty("dianzikan", shelf.equals("dianzikan") ? 1 : 0);
        row.addProperty("baokuan", 0);
        row.addProperty("kind", shelf.equals("manager") ? 1 : 0);
        row.addProperty("jiangzhi", shelf.equals("jiangzhi") ? 1 : 0);
        return row;
    }

    private static JsonObject yearbook(Store store, String kind, String classid) {
        for (JsonObject row : store.where("yearbooks", "kind", kind)) {
            if (Store.text(row, "classid").equals(classid)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject newPayment(Store store, JsonObject user, String kind, String itemId, String amount,
                                         String payType) {
        int id = store.nextId("payments", "id");
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("pay_no", "P" + System.currentTimeMillis() + id);
        payment.addProperty("user_id", Store.text(user, "user_id"));
        payment.addProperty("kind", kind);
        payment.addProperty("item_id", itemId);
        payment.addProperty("amount", amount);
        payment.addProperty("pay_type", payType);
        payment.addProperty("status", "0");
        payment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("payments", payment);
        return payment;
    }

    static boolean contains(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
