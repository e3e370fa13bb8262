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
 * member. The book search, and the library (精品书库): its categories (ebooks category, boutique), its
 * front page and its labels (keywords). Tables: ebooks (shelf, ...), search_keywords (scope, word,
 * sort), users, purchases.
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
        registerLibrary(server, store);
    }

    /** The searchable books: 餐饮人爱读, the sauce books, the library's books and the e-journals. */
    private static final String[] SEARCHED = {"aidu", "jiangzhi", "recommend", "kitchen", "marketing", "staff", "dianzikan"};
    private static final String[] LIBRARY = {"recommend", "kitchen", "marketing", "staff"};

    private static void registerLibrary(EasteatServer server, final Store store) {
        // Books whose name holds the word (title in the older screen, keyword in the newer one;
        // empty: all), newest first, start and num paging.
        server.route("/home/artist/book_search", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String word = ex.param("keyword", ex.param("title", ""));
                synchronized (store) {
                    JsonObject user = MagazineArea.user(store, ex);
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject book : books(store, SEARCHED)) {
                        if (Store.text(book, "name").contains(word)) {
                            JsonObject row = MagazineArea.brief(book);
                            row.addProperty("buy", MagazineArea.bought(store, user, book) ? 1 : 0);
                            found.add(row);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("book_list", Store.page(found, ex.intParam("start", 0), ex.intParam("num", 10)));
                    data.addProperty("user_vip", MagazineArea.userVip(user));
                    data.addProperty("ismonth", 0);
                    data.addProperty("price", 0);
                    data.addProperty("baokuan_price", 0);
                    data.addProperty("jiangzhi_price", 0);
                    return Reply.ok(data);
                }
            }
        });

        // The library's books of a category (id), only the boutique ones when boutique is "1".
        server.route("/home/artist/book_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String category = ex.param("id", "");
                boolean boutique = "1".equals(ex.param("boutique", ""));
                synchronized (store) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject book : books(store, LIBRARY)) {
                        if (category.equals(Store.text(book, "category"))
                                && (!boutique || "1".equals(Store.text(book, "boutique")))) {
                            rows.add(book);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", MagazineArea.briefs(rows));
                    return Reply.ok(data);
                }
            }
        });

        // The library's front page: the newest books, the boutique ones and the free ones.
        server.route("/home/artist/database", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonArray newest = new JsonArray();
                    JsonArray quality = new JsonArray();
                    JsonArray free = new JsonArray();
                    for (JsonObject book : books(store, LIBRARY)) {
                        JsonObject row = Store.pick(book, "id", "name", "hurl", "cover_pic");
                        if (newest.size() < NEW_BOOKS * 2) {
                            newest.add(row);
                        }
                        if ("1".equals(Store.text(book, "boutique"))) {
                            quality.add(row);
                        }
                        if (Store.number(book, "price") == 0) {
                            free.add(row);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("newsubject", newest);
                    data.add("quality", quality);
                    data.add("freesubject", free);
                    return Reply.ok(data);
                }
            }
        });

        // The library's labels (the books' keywords) and its books of a label and with the word
        // (keyword) in their name, start and num paging.
        server.route("/home/artist/txt_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String word = ex.param("keyword", "");
                String label = ex.param("label", "");
                synchronized (store) {
                    JsonArray labels = new JsonArray();
                    List<String> seen = new ArrayList<>();
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject book : books(store, LIBRARY)) {
                        String keywords = Store.text(book, "keywords");
                        if (!keywords.isEmpty() && !seen.contains(keywords)) {
                            seen.add(keywords);
                            JsonObject l = new JsonObject();
                            l.addProperty("keywords", keywords);
                            labels.add(l);
                        }
                        if ((label.isEmpty() || label.equals(keywords)) && Store.text(book, "name").contains(word)) {
                            rows.add(Store.pick(book, "id", "name", "hurl", "cover_pic"));
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("book_label", labels);
                    data.add("magazine_list", Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10)));
                    return Reply.ok(data);
                }
            }
        });
    }

    /** The rows of the shelves, newest first. */
    private static List<JsonObject> books(Store store, String[] shelves) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject book : store.where("ebooks", null, null)) {
            if (MagazineArea.contains(shelves, Store.text(book, "shelf"))) {
                rows.add(book);
            }
        }
        Store.sortByNumber(rows, "create_time", true);
        return rows;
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
