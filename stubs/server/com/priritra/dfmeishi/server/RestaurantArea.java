// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * The restaurant of the user (token): its dashboard, profile, members, consumption records and
 * coupons. Tables restaurants (restaurant_id, user_id and the profile fields RestaurantInfoBean
 * reads), restaurant_members (member_id, restaurant_id, name, phone, joined_days_ago, balance,
 * high_value, sleepy), restaurant_consumptions (restaurant_id, member_id, amount, days_ago, time)
 * and restaurant_coupons (restaurant_id, member_id, days_ago, time): days_ago counts back from the
 * day of the request, so today's rows stay today's. is_vip is the user's membership in force.
 * Without a session the answer is VipArea's 1001, what the newer screens read as "log in again".
 */
final class RestaurantArea {

    private RestaurantArea() {
    }

    /** What one route answers for the user's restaurant. */
    private interface Answer {
        JsonObject data(JsonObject user, JsonObject restaurant);
    }

    static void register(EasteatServer server, final Store store) {
        // The dashboard: name, membership, member figures, today's consumption and the profile.
        route(server, store, "index", (user, restaurant) -> {
            List<JsonObject> members = store.where("restaurant_members", "restaurant_id", id(restaurant));
            JsonObject figures = new JsonObject();
            int newMonth = 0;
            int newToday = 0;
            int highValue = 0;
            int sleepy = 0;
            double balance = 0;
            for (JsonObject m : members) {
                LocalDate joined = day(m, "joined_days_ago");
                newMonth += joined.withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1)) ? 1 : 0;
                newToday += joined.equals(LocalDate.now()) ? 1 : 0;
                highValue += m.get("high_value").getAsBoolean() ? 1 : 0;
                sleepy += m.get("sleepy").getAsBoolean() ? 1 : 0;
                balance += Store.number(m, "balance");
            }
            figures.addProperty("total", members.size());
            figures.addProperty("new_month", newMonth);
            figures.addProperty("new_today", newToday);
            figures.addProperty("high_value", highValue);
            figures.addProperty("total_balance", money(balance));
            figures.addProperty("sleepy", sleepy);
            double amount = 0;
            List<JsonObject> today = today(store, "restaurant_consumptions", restaurant);
            for (JsonObject c : today) {
                amount += Store.number(c, "amount");
            }
            JsonObject consume = new JsonObject();
            consume.addProperty("cnt", today.size());
            consume.addProperty("amount", money(amount));
            consume.addProperty("amount_str", money(amount));
            JsonObject data = new JsonObject();
            data.addProperty("is_vip", UserArea.isMember(user));
            data.addProperty("shop_name", Store.text(restaurant, "shop_name"));
            data.add("members", figures);
            data.add("consume_today", consume);
            data.add("restaurant_info", profile(restaurant));
            return data;
        });

        // The profile as it is held.
        route(server, store, "info", (user, restaurant) -> profile(restaurant));

        // Every member with the high-value and sleeping marks; the screen picks the kind.
        route(server, store, "member_list", (user, restaurant) -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : store.where("restaurant_members", "restaurant_id", id(restaurant))) {
                JsonObject row = Store.pick(m, "name", "phone");
                row.add("is_high_value", m.get("high_value"));
                row.add("is_sleepy", m.get("sleepy"));
                list.add(row);
            }
            return listOf(list.size(), list);
        });

        // Today's consumption records, with their member.
        route(server, store, "consume_list", (user, restaurant) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : today(store, "restaurant_consumptions", restaurant)) {
                JsonObject row = memberOf(store, c);
                row.addProperty("amount", Store.text(c, "amount"));
                row.addProperty("consumed_at", at(c));
                list.add(row);
            }
            return listOf(list.size(), list);
        });

        // Every coupon handed out, the newest first, with its member and when it was claimed.
        route(server, store, "coupon_list", (user, restaurant) -> {
            List<JsonObject> coupons = store.where("restaurant_coupons", "restaurant_id", id(restaurant));
            Store.sortByNumber(coupons, "days_ago", false);
            JsonArray list = new JsonArray();
            for (JsonObject c : coupons) {
                JsonObject row = memberOf(store, c);
                row.addProperty("claimed_at", at(c));
                list.add(row);
            }
            return listOf(list.size(), list);
        });
    }

    private static void route(EasteatServer server, final Store store, String action, final Answer answer) {
        server.route("/home/restaurant/" + action, new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.fail(VipArea.EXPIRED, "登录过期，请重新登录");
                    }
                    JsonObject restaurant = store.find("restaurants", "user_id", Store.text(user, "user_id"));
                    if (restaurant == null) {
                        return Reply.fail(0, "您还没有入驻餐厅");
                    }
                    return Reply.ok(answer.data(user, restaurant));
                }
            }
        });
    }

    private static String id(JsonObject restaurant) {
        return Store.text(restaurant, "restaurant_id");
    }

    private static JsonObject profile(JsonObject restaurant) {
        JsonObject info = restaurant.deepCopy();
        info.remove("restaurant_id");
        info.remove("user_id");
        return info;
    }

    private static List<JsonObject> today(Store store, String table, JsonObject restaurant) {
        List<JsonObject> rows = store.where(table, "restaurant_id", id(restaurant));
        rows.removeIf(r -> Store.number(r, "days_ago") != 0);
        return rows;
    }

    private static LocalDate day(JsonObject row, String daysAgo) {
        return LocalDate.now().minusDays((long) Store.number(row, daysAgo));
    }

    /** "yyyy-MM-dd HH:mm:ss" of the row's day and time. */
    private static String at(JsonObject row) {
        return day(row, "days_ago") + " " + Store.text(row, "time");
    }

    private static JsonObject memberOf(Store store, JsonObject row) {
        JsonObject member = store.find("restaurant_members", "member_id", Store.text(row, "member_id"));
        JsonObject out = Store.pick(member, "phone");
        out.addProperty("member_name", Store.text(member, "name"));
        return out;
    }

    private static JsonObject listOf(int total, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", list);
        return data;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
