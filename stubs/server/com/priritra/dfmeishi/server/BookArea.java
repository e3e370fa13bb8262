// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The e-book tab's two pages for user userid (empty when logged out): "recommend" (hot sauces by
 * views, the editors' picks) and "manager" (the newest management books and the manager, marketing,
 * kitchen and staff shelves), each with the search words of its page and whether the user is a
 * member. Tables: ebooks (shelf, ...), search_keywords (scope, word, sort), users.
 */
final class BookArea {

    private static final int SHELF_SIZE = 6;
    private static final int NEW_BOOKS = 3;

    private BookArea() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("/home/artist/bookhome_recommend", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = page(store, "recommend", ex.param("userid", ""));
                    List<JsonObject> sauces = store.where("ebooks", "shelf", "jiangzhi");
                    Store.sortByNumber(sauces, "view_number", true);
                    JsonArray sauce = new JsonArray();
                    for (JsonObject b : sauces.subList(0, Math.min(SHELF_SIZE, sauces.size()))) {
                        sauce.add(Store.pick(b, "cover_pic", "name", "hurl", "id"));
                    }
                    data.add("sauce", sauce);
                    data.add("recommend", HomeArea.shelf(store, "recommend", SHELF_SIZE,
                            "cover_pic", "name", "price", "title", "id"));
                    return Reply.ok(data);
                }
            }
        });

        server.route("/home/artist/bookhome_manager", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = page(store, "manager", ex.param("userid", ""));
                    List<JsonObject> management = new ArrayList<>();
                    for (String shelf : new String[]{"manager", "marketing", "kitchen", "staff"}) {
                        management.addAll(store.where("ebooks", "shelf", shelf));
                    }
                    Store.sortByNumber(management, "create_time", true);
                    JsonArray newbook = new JsonArray();
                    for (JsonObject b : management.subList(0, Math.min(NEW_BOOKS, management.size()))) {
                        newbook.add(Store.pick(b, "cover_pic", "name", "price", "title", "id"));
                    }
                    data.add("newbook", newbook);
                    data.add("manager", HomeArea.shelf(store, "manager", SHELF_SIZE, "cover_pic", "name", "hurl", "id"));
                    data.add("marketing", HomeArea.shelf(store, "marketing", SHELF_SIZE, "cover_pic", "name", "id"));
                    data.add("kitchen", HomeArea.shelf(store, "kitchen", SHELF_SIZE, "cover_pic", "name", "id"));
                    data.add("staff", HomeArea.shelf(store, "staff", SHELF_SIZE, "cover_pic", "name", "id"));
                    return Reply.ok(data);
                }
            }
        });
    }

    /** ismember and keywords (words1..words4, the page's first four search words) of a page. */
    private static JsonObject page(Store store, String scope, String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("ismember", UserArea.isMember(store.find("users", "user_id", userId)) ? 1 : 0);
        List<JsonObject> words = store.where("search_keywords", "scope", scope);
        Store.sortByNumber(words, "sort", false);
        JsonObject keywords = new JsonObject();
        for (int i = 0; i < 4; i++) {
            keywords.addProperty("words" + (i + 1), i < words.size() ? Store.text(words.get(i), "word") : "");
        }
        data.add("keywords", keywords);
        return data;
    }
}
