// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Menu inspiration (the newer app's third tab) and its history (AiHistoryActivity). generate takes
 * the dish or ingredient the logged-in user typed (food_input), looks it up in the dishes table (name
 * or an ingredient), writes an HTML note of up to three matching dishes (ingredients, steps, common
 * mistakes against the right way in a .cmp-table) and keeps it in the user's history. history pages
 * that history newest first. Tables: dishes (id, name, intro, ingredients [..], steps [..], mistakes
 * [{wrong, right}]), inspirations (id, user_id, title, food_input, body, preview, created_at).
 */
final class InspirationArea {

    private static final int MAX_DISHES = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private InspirationArea() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("/home/inspiration/generate", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String food = ex.param("food_input", null);
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    if (food == null) {
                        return Reply.fail(0, "请输入菜品或食材");
                    }
                    List<JsonObject> dishes = matching(store, food);
                    JsonObject note = new JsonObject();
                    note.addProperty("id", store.nextId("inspirations", "id"));
                    note.addProperty("user_id", Store.text(user, "user_id"));
                    note.addProperty("title", dishes.isEmpty() ? food + "的灵感"
                            : Store.text(dishes.get(0), "name") + (dishes.size() > 1 ? "等" + dishes.size() + "道菜的灵感" : "的灵感"));
                    note.addProperty("food_input", food);
                    note.addProperty("body", body(food, dishes));
                    note.addProperty("preview", preview(food, dishes));
                    note.addProperty("created_at", LocalDateTime.now().format(TIME));
                    store.insert("inspirations", note);
                    return Reply.ok(note.deepCopy());
                }
            }
        });

        server.route("/home/inspiration/history", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int limit = ex.intParam("limit", ex.intParam("num", 10));
                int offset = ex.intParam("offset", ex.intParam("start", 0));
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    List<JsonObject> rows = store.where("inspirations", "user_id", Store.text(user, "user_id"));
                    Store.sortByNumber(rows, "id", true);
                    JsonArray list = Store.page(rows, offset, limit);
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    data.addProperty("total", rows.size());
                    data.addProperty("has_more", Math.max(0, offset) + list.size() < rows.size());
                    return Reply.ok(data);
                }
            }
        });
    }

    /** Dishes whose name holds the input (or the input the name), or with an ingredient that does. */
    static List<JsonObject> matching(Store store, String food) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject dish : store.rows("dishes")) {
            if (found.size() == MAX_DISHES) {
                break;
            }
            String name = Store.text(dish, "name");
            boolean hit = name.contains(food) || food.contains(name);
            for (String ingredient : texts(dish, "ingredients")) {
                hit = hit || ingredient.contains(food) || food.contains(ingredient);
            }
            if (hit) {
                found.add(dish);
            }
        }
        return found;
    }

    static String body(String food, List<JsonObject> dishes) {
        StringBuilder html = new StringBuilder("<h2>").append(escape(food)).append("</h2>");
        if (dishes.isEmpty()) {
            return html.append("<p>暂未找到与「").append(escape(food)).append("」相关的菜品，换个菜品或食材试试。</p>").toString();
        }
        for (JsonObject dish : dishes) {
            html.append("<h3>").append(escape(Store.text(dish, "name"))).append("</h3>");
            html.append("<p>").append(escape(Store.text(dish, "intro"))).append("</p>");
            html.append("<p><strong>用料</strong></p><ul>");
            for (String ingredient : texts(dish, "ingredients")) {
                html.append("<li>").append(escape(ingredient)).append("</li>");
            }
            html.append("</ul><p><strong>做法</strong></p><ol>");
            for (String step : texts(dish, "steps")) {
                html.append("<li>").append(escape(step)).append("</li>");
            }
            html.append("</ol>");
            JsonArray mistakes = dish.has("mistakes") ? dish.getAsJsonArray("mistakes") : new JsonArray();
            if (mistakes.size() > 0) {
                html.append("<table class=\"cmp-table\"><tr><th>常见误区</th><th>正确做法</th></tr>");
                for (JsonElement m : mistakes) {
                    JsonObject mistake = m.getAsJsonObject();
                    html.append("<tr><td class=\"cmp-wrong\">").append(escape(Store.text(mistake, "wrong")))
                            .append("</td><td class=\"cmp-right\">").append(escape(Store.text(mistake, "right")))
                            .append("</td></tr>");
                }
                html.append("</table>");
            }
        }
        return html.toString();
    }

    static String preview(String food, List<JsonObject> dishes) {
        if (dishes.isEmpty()) {
            return "暂未找到与「" + food + "」相关的菜品";
        }
        StringBuilder names = new StringBuilder();
        for (JsonObject dish : dishes) {
            names.append(names.length() == 0 ? "" : "、").append(Store.text(dish, "name"));
        }
        return "推荐：" + names;
    }

    private static List<String> texts(JsonObject row, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = row.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
