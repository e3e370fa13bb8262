// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The song chart of the outside music host that the older news test screen (module/gaofang/NewsActivity)
 * reads; the setting moves that host here too. Table songs (song_id, billboard_type, title, artist_name).
 */
final class ChartArea {

    private ChartArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // A chart (type): size songs from row offset (from 0), as song_list.
        server.route("tingapi.ting.baidu.com", "/v1/restserver/ting", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int size = Math.max(0, ex.intParam("size", 10));
                synchronized (store) {
                    List<JsonObject> songs = store.where("songs", "billboard_type", ex.param("type", "2"));
                    JsonObject body = new JsonObject();
                    body.add("song_list", Store.page(songs, ex.intParam("offset", 0), size));
                    return Reply.json(200, body);
                }
            }
        });
    }
}
