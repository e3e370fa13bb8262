// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The e-book collection (magazine_gather) of the newer e-book tab and list: the artists' yearbooks,
 * the managers' yearbooks and the e-magazine years, each shelf newest year first. Table yearbooks:
 * kind (artists | manager | dianzikan), classid, year, title, price, status (1 = on sale).
 */
final class ShelfArea {

    private ShelfArea() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("/home/artist/magazine_gather", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("artists", shelf(store, "artists", "classid", "year", "title", "price"));
                    data.add("manager", shelf(store, "manager", "classid", "year", "title"));
                    data.add("dianzikan", shelf(store, "dianzikan", "classid", "title", "price"));
                    return Reply.ok(data);
                }
            }
        });
    }

    private static JsonArray shelf(Store store, String kind, String... fields) {
        List<JsonObject> rows = store.where("yearbooks", "kind", kind);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!"1".equals(Store.text(rows.get(i), "status"))) {
                rows.remove(i);
            }
        }
        Store.sortByNumber(rows, "year", true);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(Store.pick(row, fields));
        }
        return out;
    }
}
