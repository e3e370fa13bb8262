// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Picture uploads every publishing screen shares: the upload token (for the cloud-storage upload the
 * app also starts) and the multipart upload itself, which files each picture under a new image_id.
 * Table images: image_id, url, file_name, size, user_id (of the token, "" without one).
 */
final class UploadArea {

    static final String IMAGE_HOST = "http://img.appserver.example/upload/";

    private UploadArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // A fresh upload token for the logged-in user.
        server.route("/home/uploader/getuploadtoken", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    if (store.userByToken(ex.param("token", null)) == null) {
                        return AccountArea.needToken();
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("update_token", UUID.randomUUID().toString());
                return Reply.ok(data);
            }
        });

        // Files every uploaded picture; data lists them in upload order with their image_id and url
        // (also as image_url).
        server.route("/home/uploader/image_uploader", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                if (ex.uploads().isEmpty()) {
                    return Reply.fail(0, "请选择图片");
                }
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonArray data = new JsonArray();
                    for (Exchange.Upload upload : ex.uploads()) {
                        JsonObject image = fileImage(store, upload, user);
                        JsonObject entry = Store.pick(image, "image_id", "url");
                        // the older screens read the address as image_url
                        entry.addProperty("image_url", Store.text(image, "url"));
                        data.add(entry);
                    }
                    return Reply.ok(data);
                }
            }
        });
    }

    /** Files one uploaded picture in the images table and returns its row. */
    static JsonObject fileImage(Store store, Exchange.Upload upload, JsonObject user) {
        int id = store.nextId("images", "image_id");
        String name = upload.fileName;
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : ".jpg";
        JsonObject image = new JsonObject();
        image.addProperty("image_id", String.valueOf(id));
        image.addProperty("url", IMAGE_HOST + id + type);
        image.addProperty("file_name", name);
        image.addProperty("size", upload.size);
        image.addProperty("user_id", user == null ? "" : Store.text(user, "user_id"));
        store.insert("images", image);
        return image;
    }
}
