// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * System notices of the "my messages" pages. Table notices: id, user_id ("" = to every user),
 * content, update_time (seconds), read_by (the users who were shown it; listing marks the page read).
 */
final class NoticeArea {

    private NoticeArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The notices for the user (token, or user_id without one), newest first; start and num page.
        server.route("/home/my/noticelist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int start = ex.intParam("start", 0);
                int num = ex.intParam("num", 10);
                synchronized (store) {
                    JsonObject user = AccountArea.userOf(store, ex);
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    String userId = Store.text(user, "user_id");
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject row : store.rows("notices")) {
                        String to = Store.text(row, "user_id");
                        if (to.isEmpty() || to.equals(userId)) {
                            rows.add(row);
                        }
                    }
                    Store.sortByNumber(rows, "update_time", true);
                    JsonArray page = Store.page(rows, start, num);
                    for (JsonObject row : rows.subList(Math.min(start, rows.size()), Math.min(start + page.size(), rows.size()))) {
                        if (!row.has("read_by")) {
                            row.add("read_by", new JsonArray());
                        }
                        row.getAsJsonArray("read_by").remove(new JsonPrimitive(userId));
                        row.getAsJsonArray("read_by").add(userId);
                    }
                    return Reply.ok(page);
                }
            }
        });
    }

    /** How many notices for the user they were not shown yet. */
    static int unread(Store store, String userId) {
        int n = 0;
        for (JsonObject row : store.rows("notices")) {
            String to = Store.text(row, "user_id");
            boolean shown = row.has("read_by") && row.getAsJsonArray("read_by").contains(new JsonPrimitive(userId));
            if ((to.isEmpty() || to.equals(userId)) && !shown) {
                n++;
            }
        }
        return n;
    }
}
