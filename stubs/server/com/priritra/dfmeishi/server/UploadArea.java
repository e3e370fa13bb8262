// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Picture uploads every publishing screen shares: the upload token (for the cloud-storage upload the
 * app also starts) and the multipart upload itself, which files each picture under a new image_id.
 * Table images: image_id, url, file_name, size, user_id (of the token, "" without one).
 * The cloud storage's form upload (host upload.qiniu.example, what the Qiniu stand-in posts: token,
 * key, file) files each file under its key. Table files: key, hash, url, file_name, size.
 */
final class UploadArea {

    static final String IMAGE_HOST = "http://img.appserver.example/upload/";
    /** Where the cloud storage serves a file: this plus its key. */
    static final String FILE_HOST = "http://file.appserver.example/";

    private UploadArea() {
    }

    static void register(EasteatServer server, final Store store) {
        server.route("upload.qiniu.example", "/", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                return storeFile(store, ex);
            }
        });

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

    /** The cloud storage's answer to a form upload: its key (the file's hash when none is given) and hash. */
    static MockResponse storeFile(Store store, Exchange ex) {
        if (ex.param("token", "").isEmpty()) {
            return error(401, "token not specified");
        }
        Exchange.Upload file = null;
        for (Exchange.Upload upload : ex.uploads()) {
            if (upload.field.equals("file")) {
                file = upload;
            }
        }
        if (file == null || file.size == 0) {
            return error(400, "file is empty");
        }
        // The storage's hash of a small file: URL-safe Base64 of 0x16 and the SHA-1 of its bytes.
        byte[] sha1 = file.content.sha1().toByteArray();
        byte[] tagged = new byte[sha1.length + 1];
        tagged[0] = 0x16;
        System.arraycopy(sha1, 0, tagged, 1, sha1.length);
        String hash = Base64.getUrlEncoder().encodeToString(tagged);
        String key = ex.param("key", hash);
        synchronized (store) {
            JsonObject row = store.find("files", "key", key);
            if (row != null && !hash.equals(Store.text(row, "hash"))) {
                return error(614, "file exists");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", key);
                row.addProperty("hash", hash);
                row.addProperty("url", FILE_HOST + key);
                row.addProperty("file_name", file.fileName);
                row.addProperty("size", file.size);
                store.insert("files", row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return Reply.json(200, answer);
    }

    private static MockResponse error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return Reply.json(status, body);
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
