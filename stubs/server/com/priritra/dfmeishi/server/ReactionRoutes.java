// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Liking and collecting, for every kind of item: the logged-in user (token) likes or collects item
 * type_id of kind label (the label the app sends: 4 news, ...); a second time takes it back. The
 * answer's data holds like_status / collect_status: 1 now liked or collected, 0 taken back. Tables
 * likes and collections (id, user_id, kind, item_id, create_time). The detail routes count these
 * rows and tell whether the viewer's row is there.
 */
final class ReactionRoutes {

    /** The label the news screens send. */
    static final String NEWS = "4";

    private ReactionRoutes() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("/home/public/like", toggle(store, "likes", "like_status", "点赞成功", "取消点赞"));
        // msg "success" both ways: the older collection lists reload only on that word (CollectionCase- and
        // CollectionNewsPresenterImpl), the detail screens read collect_status
        server.route("/home/public/collect", toggle(store, "collections", "collect_status", "success", "success"));
    }

    private static EasteatServer.Route toggle(final Store store, final String table, final String status,
                                              final String added, final String removed) {
        return new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String kind = ex.param("label", "");
                String item = ex.param("type_id", "");
                if (kind.isEmpty() || item.isEmpty()) {
                    return Reply.fail(0, "参数错误");
                }
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject data = new JsonObject();
                    JsonObject row = mine(store, table, user, kind, item);
                    if (row != null) {
                        store.remove(table, row);
                        data.addProperty(status, 0);
                        return Reply.ok(removed, data);
                    }
                    row = new JsonObject();
                    row.addProperty("id", store.nextId(table, "id"));
                    row.addProperty("user_id", Store.text(user, "user_id"));
                    row.addProperty("kind", kind);
                    row.addProperty("item_id", item);
                    row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    store.insert(table, row);
                    data.addProperty(status, 1);
                    return Reply.ok(added, data);
                }
            }
        };
    }

    /** The user's row for the item in the table, or null (always null without a user). */
    static JsonObject mine(Store store, String table, JsonObject user, String kind, String item) {
        if (user == null) {
            return null;
        }
        for (JsonObject row : store.where(table, "user_id", Store.text(user, "user_id"))) {
            if (kind.equals(Store.text(row, "kind")) && item.equals(Store.text(row, "item_id"))) {
                return row;
            }
        }
        return null;
    }

    /** How many rows of the table name the item. */
    static int count(Store store, String table, String kind, String item) {
        int n = 0;
        for (JsonObject row : store.where(table, "kind", kind)) {
            if (item.equals(Store.text(row, "item_id"))) {
                n++;
            }
        }
        return n;
    }
}
