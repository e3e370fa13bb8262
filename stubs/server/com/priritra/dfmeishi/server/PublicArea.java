// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Endpoints every screen shares: the version check and the advert (banner) lists.
 * Tables: versions (one row per label: version, name, url, content), adverts (label, status, sort,
 * title, image, link, type, type_id).
 */
final class PublicArea {

    private PublicArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The newest version published for the label (2 = this Android app).
        server.route("/home/public/version", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject row = store.find("versions", "label", ex.param("label", "2"));
                    if (row == null) {
                        return Reply.fail(0, "暂无版本信息");
                    }
                    return Reply.ok(row.deepCopy());
                }
            }
        });

        // Adverts of one label (where they are shown), optionally of one status, in their sort order;
        // num limits the count, start skips that many.
        server.route("/home/public/banner_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String label = ex.param("label", null);
                String status = ex.param("status", null);
                int num = ex.intParam("num", -1);
                int start = ex.intParam("start", 0);
                synchronized (store) {
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject row : store.rows("adverts")) {
                        if (label != null && !label.equals(Store.text(row, "label"))) {
                            continue;
                        }
                        if (status != null && !status.equals(Store.text(row, "status"))) {
                            continue;
                        }
                        found.add(row);
                    }
                    Collections.sort(found, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            int bySort = Integer.compare(number(a, "sort"), number(b, "sort"));
                            return bySort != 0 ? bySort : Integer.compare(number(a, "id"), number(b, "id"));
                        }
                    });
                    JsonArray data = Store.page(found, start, num);
                    return Reply.ok(data);
                }
            }
        });
    }

    static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(Store.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
