// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * What the newer main screen (MainActivity) asks for besides the version: the customer-service
 * contact (WeChat Work) that it keeps for the detail screens. Table kefu: company_id, kefu_url,
 * status (the contact in service is the one with status 1).
 */
final class HostArea {

    private HostArea() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("/home/public/kefu", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject row = store.find("kefu", "status", "1");
                    if (row == null) {
                        return Reply.fail(0, "暂无客服");
                    }
                    return Reply.ok(Store.pick(row, "company_id", "kefu_url"));
                }
            }
        });
    }
}
