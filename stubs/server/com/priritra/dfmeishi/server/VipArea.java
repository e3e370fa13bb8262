// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Memberships, recharging, balance records and the VIP areas.
 * <p>
 * Tables: vip_cards (vip_type: the newer app's card, vipcard: the older app's card, title, price,
 * kind, months, on_sale: listed by the newer page), payments (shared with parts F and G: id, pay_no,
 * user_id, kind vip|recharge, item_id the card, amount, pay_type 1 Alipay 2 WeChat, status "0" unpaid
 * "1" paid, create_time; /home/public/paystatus and /home/wxpay/pays are theirs), balance_records
 * (user_id, amount signed, relate_type 6 recharge, label, create_time), vip_columns (classid, title,
 * img_url, update_time, classum, price, type 0 cooking 1 management, member 1 = the members' area,
 * cookbook_ids) and vip_banners (image, link, type, type_id, sort). A user's memberships are the users
 * row's memberships [{kind, end_date, card}]; the balance is its balance field.
 * <p>
 * A payment only becomes paid through {@link #paid(Store, String)}, what the payment provider's
 * notification does; the app's own calls leave every payment unpaid.
 */
public final class VipArea {

    /** The code the newer pay screens read as "log in again". */
    static final int EXPIRED = 1001;
    static final String ALIPAY = "1";
    static final String WECHAT = "2";

    private VipArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The experience members' page: what table exp_items (kind artist|manager|cookbook|case, item_id)
        // lists, in its order, read from ebooks, cookbooks and cases.
        server.route("/home/exp/index", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String[][] kinds = {{"artist", "ebooks", "id", "name", "cover_pic"},
                        {"manager", "ebooks", "id", "name", "cover_pic"},
                        {"cookbook", "cookbooks", "id", "name", "image"}, {"case", "cases", "id", "title", "image"}};
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    for (String[] kind : kinds) {
                        JsonArray list = new JsonArray();
                        for (JsonObject item : store.where("exp_items", "kind", kind[0])) {
                            JsonObject row = store.find(kind[1], "id", Store.text(item, "item_id"));
                            if (row != null) {
                                list.add(Store.pick(row, kind[2], kind[3], kind[4]));
                            }
                        }
                        data.add(kind[0], list);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The newer membership page: the cards on sale, the user and the membership held (vip: the
        // card bought, "0" none; end_date in unix seconds). A missing user answers id null.
        server.route("/home/member/info", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject data = new JsonObject();
                    JsonObject held = user == null ? null : latestHeld(user);
                    data.addProperty("id", user == null ? null : Store.text(user, "user_id"));
                    data.addProperty("username", user == null ? null : Store.text(user, "username"));
                    data.addProperty("avatar_image", user == null ? null : Store.text(user, "avatar_image"));
                    data.addProperty("vip", held == null ? "0" : cardOf(store, held));
                    data.addProperty("end_date", held == null ? 0 : seconds(Store.text(held, "end_date")));
                    data.addProperty("memcount", memberCount(store));
                    JsonArray cards = new JsonArray();
                    for (JsonObject card : store.where("vip_cards", "on_sale", "1")) {
                        cards.add(Store.pick(card, "vip_type", "title", "price"));
                    }
                    data.add("vip_card", cards);
                    return Reply.ok(data);
                }
            }
        });

        // The same page of the older app (its own host): vip is the older code of the membership held.
        server.route("app-server.example", "/home/member/info", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject held = user == null ? null : latestHeld(user);
                    JsonObject data = new JsonObject();
                    if (user != null) {
                        data.addProperty("username", Store.text(user, "username"));
                        data.addProperty("avatar_image", Store.text(user, "avatar_image"));
                    }
                    data.addProperty("vip", held == null ? "0" : olderCode(Store.text(held, "kind")));
                    data.addProperty("memcount", String.valueOf(memberCount(store)));
                    return Reply.ok(data);
                }
            }
        });

        // A membership order paid with Alipay: the card is type (newer) or vipcard (older).
        server.route("/home/alipayvip/alpay", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.fail(EXPIRED, "登录过期，请重新登录");
                    }
                    JsonObject order = membershipPayment(store, user, ex, ALIPAY);
                    if (order == null) {
                        return Reply.fail(0, "请先选择会员类型");
                    }
                    JsonObject card = findCard(store, Store.text(order, "item_id"));
                    return Reply.ok(new JsonPrimitive(alipayOrder(order, Store.text(card, "title"))));
                }
            }
        });

        // Recharging red beans with Alipay.
        server.route("/home/alipay/alpay", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.fail(EXPIRED, "登录过期，请重新登录");
                    }
                    String amount = amount(ex.param("total_amount", ""));
                    if (amount == null) {
                        return Reply.fail(0, "请选择充值金额");
                    }
                    JsonObject order = newPayment(store, user, "recharge", "", amount, ALIPAY);
                    return Reply.ok(new JsonPrimitive(alipayOrder(order, "红豆充值")));
                }
            }
        });

        // The user's balance records, newest first: label (older) or type (newer) "1" the incomes,
        // "2" the payments; a page of num from offset (older) or start (newer). The older app names
        // the user by user_id alone.
        server.route("/home/mybalance/blist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    String userId = user != null ? Store.text(user, "user_id") : ex.param("user_id", "");
                    if (store.find("users", "user_id", userId) == null) {
                        return Reply.notLoggedIn();
                    }
                    String kind = ex.param("label", ex.param("type", ""));
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject row : store.where("balance_records", "user_id", userId)) {
                        double amount = Store.number(row, "amount");
                        if (kind.equals("1") && amount <= 0 || kind.equals("2") && amount >= 0) {
                            continue;
                        }
                        found.add(row);
                    }
                    Store.sortByNumber(found, "create_time", true);
                    int start = ex.intParam("offset", ex.intParam("start", 0));
                    return Reply.ok(Store.page(found, start, ex.intParam("num", 10)));
                }
            }
        });

        // The older VIP column list (its own host) and the older members' area: the columns as a list.
        server.route("app.example", "/home/cookbook/vip_special", columns(store, "0"));
        server.route("/home/cookbook/member_vip_special", columns(store, "1"));

        // The newer VIP area: its banner and the members' columns of one type (0 cooking, 1 management).
        server.route("/home/cookbook/vip_special", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String type = ex.param("type", "0");
                synchronized (store) {
                    List<JsonObject> banners = store.rows("vip_banners");
                    Store.sortByNumber(banners, "sort", false);
                    JsonArray lists = new JsonArray();
                    for (JsonObject column : store.where("vip_columns", "member", "1")) {
                        if (type.equals(Store.text(column, "type"))) {
                            lists.add(Store.pick(column, "classid", "title", "cover_pic"));
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("banner", Store.page(banners, 0, -1));
                    data.add("member_lists", lists);
                    return Reply.ok(data);
                }
            }
        });

        // The recipes of one VIP column (classid; category_id from the newer course list), a page of
        // num from start.
        server.route("/home/cookbook/vip_special_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject column = store.find("vip_columns", "classid",
                            ex.param("classid", ex.param("category_id", null)));
                    List<JsonObject> recipes = new ArrayList<>();
                    if (column != null && column.has("cookbook_ids")) {
                        for (JsonElement id : column.getAsJsonArray("cookbook_ids")) {
                            JsonObject recipe = store.find("cookbooks", "id", id.getAsString());
                            if (recipe != null) {
                                recipes.add(Store.pick(recipe, "id", "name", "image", "price", "view_number"));
                            }
                        }
                    }
                    return Reply.ok(Store.page(recipes, ex.intParam("start", 0), ex.intParam("num", 10)));
                }
            }
        });
    }

    /**
     * What the payment provider's notification does once the user has paid: the order becomes paid
     * and gives what it bought (a membership from its end, or today, on by the card's months; or the
     * amount on the balance with its record). Only tests call it. False when there is no such order.
     */
    public static boolean paid(Store store, String payNo) {
        synchronized (store) {
            JsonObject order = store.find("payments", "pay_no", payNo);
            if (order == null) {
                return false;
            }
            if (Store.text(order, "status").equals("1")) {
                return true;
            }
            order.addProperty("status", "1");
            JsonObject user = store.find("users", "user_id", Store.text(order, "user_id"));
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            if (Store.text(order, "kind").equals("vip")) {
                JsonObject card = findCard(store, Store.text(order, "item_id"));
                String kind = Store.text(card, "kind");
                LocalDate from = LocalDate.now();
                if (!user.has("memberships")) {
                    user.add("memberships", new JsonArray());
                }
                JsonArray memberships = user.getAsJsonArray("memberships");
                for (JsonElement m : memberships) {
                    String end = Store.text(m.getAsJsonObject(), "end_date");
                    if (kind.equals(Store.text(m.getAsJsonObject(), "kind")) && LocalDate.parse(end).isAfter(from)) {
                        from = LocalDate.parse(end);
                    }
                }
                JsonObject membership = new JsonObject();
                membership.addProperty("kind", kind);
                membership.addProperty("end_date", from.plusMonths(card.get("months").getAsInt()).toString());
                membership.addProperty("card", Store.text(order, "item_id"));
                memberships.add(membership);
            } else if (Store.text(order, "kind").equals("recharge")) {
                double amount = Store.number(order, "amount");
                user.addProperty("balance", String.format(Locale.ROOT, "%.2f", Store.number(user, "balance") + amount));
                JsonObject record = new JsonObject();
                record.addProperty("id", store.nextId("balance_records", "id"));
                record.addProperty("user_id", user.get("user_id").getAsInt());
                record.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
                record.addProperty("relate_type", "6");
                record.addProperty("label", "充值红豆");
                record.addProperty("create_time", now);
                store.insert("balance_records", record);
            }
            return true;
        }
    }

    /**
     * A membership order (kind vip, item_id the card) for the card the request names (type: the newer
     * vip_type, vipcard: the older code), priced by the card; null when it names none. For every
     * route that takes a membership's payment (part F's /home/wxpay/pays included).
     */
    public static JsonObject membershipPayment(Store store, JsonObject user, Exchange ex, String payType) {
        synchronized (store) {
            String type = ex.param("type", null);
            JsonObject card = type != null ? store.find("vip_cards", "vip_type", type)
                    : store.find("vip_cards", "vipcard", ex.param("vipcard", null));
            if (card == null) {
                return null;
            }
            return newPayment(store, user, "vip", cardCode(card), Store.text(card, "price"), payType);
        }
    }

    /** The older list of VIP columns that are (member "1") or are not ("0") the members' area. */
    private static EasteatServer.Route columns(final Store store, final String member) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonArray data = new JsonArray();
                    for (JsonObject column : store.where("vip_columns", "member", member)) {
                        data.add(Store.pick(column, "classid", "title", "img_url", "update_time", "classum", "price"));
                    }
                    return Reply.ok(data);
                }
            }
        };
    }

    /** The code a payment keeps for its card: the newer vip_type, else the older vipcard prefixed "old". */
    private static String cardCode(JsonObject card) {
        String type = Store.text(card, "vip_type");
        return type.isEmpty() ? "old" + Store.text(card, "vipcard") : type;
    }

    private static JsonObject findCard(Store store, String code) {
        if (code.startsWith("old")) {
            return store.find("vip_cards", "vipcard", code.substring(3));
        }
        return store.find("vip_cards", "vip_type", code);
    }

    /** The newer code of a membership held: the card bought, else the first card on sale of its kind. */
    private static String cardOf(Store store, JsonObject membership) {
        String card = Store.text(membership, "card");
        if (!card.isEmpty() && !card.startsWith("old")) {
            return card;
        }
        for (JsonObject row : store.where("vip_cards", "kind", Store.text(membership, "kind"))) {
            if (!Store.text(row, "vip_type").isEmpty()) {
                return Store.text(row, "vip_type");
            }
        }
        return "0";
    }

    /** The older app's code for a kind of membership ("0" for one it has no name for). */
    private static String olderCode(String kind) {
        switch (kind) {
            case "vip":
                return "1080";
            case "red":
                return "300";
            case "year":
                return "518";
            default:
                return "0";
        }
    }

    /** The membership in force that ends last, or null. */
    private static JsonObject latestHeld(JsonObject user) {
        JsonObject latest = null;
        if (!user.has("memberships")) {
            return null;
        }
        for (JsonElement m : user.getAsJsonArray("memberships")) {
            String end = Store.text(m.getAsJsonObject(), "end_date");
            if (end.isEmpty() || LocalDate.parse(end).isBefore(LocalDate.now())) {
                continue;
            }
            if (latest == null || LocalDate.parse(end).isAfter(LocalDate.parse(Store.text(latest, "end_date")))) {
                latest = m.getAsJsonObject();
            }
        }
        return latest;
    }

    private static int memberCount(Store store) {
        int n = 0;
        for (JsonObject user : store.rows("users")) {
            if (UserArea.isMember(user)) {
                n++;
            }
        }
        return n;
    }

    /** A date (yyyy-MM-dd) as the unix seconds of its start, as the app reads end dates. */
    static long seconds(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A positive amount as "10.00", else null. */
    private static String amount(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return value > 0 ? String.format(Locale.ROOT, "%.2f", value) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A new unpaid row of the shared payments table (its id numbers this area's order numbers). */
    private static JsonObject newPayment(Store store, JsonObject user, String kind, String itemId, String amount,
                                         String payType) {
        int id = store.nextId("payments", "id");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("pay_no", String.format(Locale.ROOT, "VIP%08d", id));
        order.addProperty("user_id", user.get("user_id").getAsInt());
        order.addProperty("kind", kind);
        order.addProperty("item_id", itemId);
        order.addProperty("amount", amount);
        order.addProperty("pay_type", payType);
        order.addProperty("status", "0");
        order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("payments", order);
        return order;
    }

    /** The order string the app hands to Alipay. */
    private static String alipayOrder(JsonObject order, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", Store.text(order, "pay_no"));
        biz.addProperty("total_amount", Store.text(order, "amount"));
        biz.addProperty("subject", subject);
        try {
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(Reply.GSON.toJson(biz), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
