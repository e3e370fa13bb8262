// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Publishing recipes, cases and posts: each create adds a row with its author's user_id (token),
 * pictures named by the image ids UploadArea handed out ("1|12_2|13", a plain "12" or "0|12").
 * Without a session every create answers code 1001 "need token". A new row awaits review (status
 * "1", which the user's own releases show). Rows take the shape of the seeded ones (RecipeArea):
 * cookbooks (id, name, image, price "0.00" (published recipes are free), actual_price (the dish's
 * price), comment and detail, background, content_key, category_id, style_id, main_food_type,
 * food [{food_name, food_amount, label 1 main / 2 side / 3 seasoning}], steps [{step, comment,
 * image_id, image}], finish_image_id, video_title, video_hash, video "", video_id "0",
 * special_subject "0", view_number, user_id, create_time in seconds, status, sort), cases (id,
 * title, detail and description, image, image_id, category_id, location_id, address,
 * restaurant_name, seat_number, per_consume, turnvoer_day, video_title, video_hash, video "",
 * recommend "0", price "0.00", view_number, user_id, create_time, status), posts (see PostArea);
 * case_categories (part E's) for the case tags.
 */
final class PublishArea {

    /** The catering circle's post label (ui/moments), where the newer works screen publishes. */
    static final String CIRCLE_LABEL = "2";

    private PublishArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // A recipe: name, category_id, style_id, main_food_type, actual_price, the ingredient
        // lists and steps (as "x[]" or "x[0]", "x[1]"...), finish_image_id, comment, background.
        server.route("/home/cookbook/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    String name = ex.param("name", "");
                    if (name.isEmpty()) {
                        return Reply.fail(0, "菜谱名称不能为空");
                    }
                    JsonObject row = new JsonObject();
                    int id = store.nextId("cookbooks", "id");
                    row.addProperty("id", id);
                    row.addProperty("name", name);
                    String finish = ex.param("finish_image_id", "");
                    row.addProperty("finish_image_id", finish);
                    row.addProperty("image", imageUrl(store, finish));
                    row.addProperty("price", "0.00");
                    row.addProperty("actual_price", ex.param("actual_price", "0"));
                    row.addProperty("comment", ex.param("comment", ""));
                    row.addProperty("detail", ex.param("comment", ""));
                    row.addProperty("background", ex.param("background", ""));
                    row.addProperty("content_key", ex.param("content_key", ""));
                    row.addProperty("category_id", ex.param("category_id", ""));
                    row.addProperty("style_id", ex.param("style_id", ""));
                    row.addProperty("main_food_type", ex.param("main_food_type", ""));
                    JsonArray food = new JsonArray();
                    String[] kinds = {"master_food", "backup_food", "condiment"};
                    for (int k = 0; k < kinds.length; k++) {
                        for (String item : list(ex, kinds[k])) {
                            // "name|amount"; label 1 main, 2 side, 3 seasoning
                            String[] parts = item.split("\\|", -1);
                            JsonObject f = new JsonObject();
                            f.addProperty("food_name", parts[0]);
                            f.addProperty("food_amount", parts.length > 1 ? parts[1] : "");
                            f.addProperty("label", String.valueOf(k + 1));
                            food.add(f);
                        }
                    }
                    row.add("food", food);
                    JsonArray steps = new JsonArray();
                    for (String step : list(ex, "step")) {
                        // "number|text|image id", numbered from 1 in order
                        String[] parts = step.split("\\|", -1);
                        JsonObject st = new JsonObject();
                        st.addProperty("step", steps.size() + 1);
                        st.addProperty("comment", parts.length > 1 ? parts[1] : "");
                        String image = parts.length > 2 ? parts[2] : "";
                        st.addProperty("image_id", image);
                        st.addProperty("image", imageUrl(store, image));
                        steps.add(st);
                    }
                    row.add("steps", steps);
                    row.addProperty("video_title", ex.param("video_title", ""));
                    row.addProperty("video_hash", ex.param("video_hash", ""));
                    row.addProperty("video", "");
                    row.addProperty("video_id", "0");
                    row.addProperty("special_subject", "0");
                    row.addProperty("subject_url", "");
                    row.addProperty("view_number", "0");
                    row.add("user_id", user.get("user_id"));
                    row.addProperty("create_time", now());
                    row.addProperty("status", "1");
                    row.addProperty("sort", id);
                    store.insert("cookbooks", row);
                    JsonObject data = new JsonObject();
                    data.addProperty("cookbook_id", String.valueOf(id));
                    return Reply.ok(data);
                }
            }
        });

        // A case: title, detail, category_id, image ("1|12", "0|12") or image_id, the restaurant's
        // location_id, address, restaurant_name, seat_number, per_consume, turnvoer_day, and a
        // video_title / video_hash pair.
        server.route("/home/case/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    String title = ex.param("title", "");
                    if (title.isEmpty()) {
                        return Reply.fail(0, "案例标题不能为空");
                    }
                    List<String> images = imageIds(ex.param("image", ex.param("image_id", "")));
                    String image = images.isEmpty() ? "" : images.get(0);
                    JsonObject row = new JsonObject();
                    int id = store.nextId("cases", "id");
                    row.addProperty("id", id);
                    row.addProperty("title", title);
                    row.addProperty("detail", ex.param("detail", ""));
                    row.addProperty("description", ex.param("detail", ""));
                    row.addProperty("video", "");
                    row.addProperty("recommend", "0");
                    row.addProperty("image_id", image);
                    row.addProperty("image", imageUrl(store, image));
                    for (String field : new String[]{"category_id", "location_id", "address", "restaurant_name",
                            "seat_number", "per_consume", "turnvoer_day", "video_title", "video_hash"}) {
                        row.addProperty(field, ex.param(field, ""));
                    }
                    row.addProperty("price", "0.00");
                    row.addProperty("view_number", "0");
                    row.add("user_id", user.get("user_id"));
                    row.addProperty("create_time", now());
                    row.addProperty("status", "1");
                    store.insert("cases", row);
                    JsonObject data = new JsonObject();
                    data.addProperty("case_id", String.valueOf(id));
                    return Reply.ok(data);
                }
            }
        });

        // The tags a new case is filed under: the case categories in use.
        server.route("/home/case/tag", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonArray data = new JsonArray();
                    for (JsonObject row : store.rows("case_categories")) {
                        if (!"0".equals(Store.text(row, "status"))) {
                            data.add(Store.pick(row, "id", "name"));
                        }
                    }
                    return Reply.ok(data);
                }
            }
        });

        // A post: title, detail, tag_id and label, or from the newer works screen type (its tag
        // kind) without a label, which files the post in the catering circle; pictures as image
        // ("1|7_2|9|") or image_id ("1|7_2|9").
        server.route("/home/post/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    String detail = ex.param("detail", "");
                    if (detail.isEmpty()) {
                        return Reply.fail(0, "内容不能为空");
                    }
                    JsonObject row = new JsonObject();
                    int id = store.nextId("posts", "id");
                    row.addProperty("id", id);
                    row.addProperty("label", ex.param("label", CIRCLE_LABEL));
                    row.addProperty("tag_id", ex.param("tag_id", ""));
                    row.addProperty("title", ex.param("title", ""));
                    row.addProperty("detail", detail);
                    JsonArray pictures = new JsonArray();
                    for (String image : imageIds(ex.param("image", ex.param("image_id", "")))) {
                        JsonObject picture = new JsonObject();
                        picture.addProperty("image", imageUrl(store, image));
                        pictures.add(picture);
                    }
                    row.add("image_list", pictures);
                    row.add("user_id", user.get("user_id"));
                    for (String count : new String[]{"view_number", "discuss_num", "like", "collect"}) {
                        row.addProperty(count, "0");
                    }
                    row.addProperty("create_time", now());
                    row.addProperty("status", "1");
                    store.insert("posts", row);
                    JsonObject data = new JsonObject();
                    data.addProperty("post_id", String.valueOf(id));
                    return Reply.ok(data);
                }
            }
        });
    }

    /** The values sent as name[] and as name[0], name[1], ... in that order. */
    static List<String> list(Exchange ex, String name) {
        List<String> values = new ArrayList<>();
        if (ex.param(name + "[]") != null) {
            values.add(ex.param(name + "[]"));
        }
        for (int i = 0; ex.param(name + "[" + i + "]") != null; i++) {
            values.add(ex.param(name + "[" + i + "]"));
        }
        return values;
    }

    /** The image ids of "1|12_2|13|", "0|12" or "12", in order. */
    static List<String> imageIds(String value) {
        List<String> ids = new ArrayList<>();
        for (String piece : value.split("_")) {
            String[] parts = piece.split("\\|");
            String id = parts.length > 1 ? parts[1] : parts[0];
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The address of an uploaded picture ("" for none or an unknown id). */
    static String imageUrl(Store store, String imageId) {
        JsonObject image = store.find("images", "image_id", imageId);
        return image == null ? "" : Store.text(image, "url");
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
