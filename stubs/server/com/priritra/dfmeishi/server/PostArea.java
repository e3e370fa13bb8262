// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The community posts: the feed (filtered and paged), the post tags and deleting one's own post.
 * Tables: posts (id, label, tag_id, title, detail, image_list [{image}], user_id, view_number,
 * discuss_num, like, collect, create_time in seconds), post_tags (id, name, label, order_no,
 * status). The author's name, avatar and artist mark come from users.
 */
final class PostArea {

    private PostArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // Posts newest first; label, tag_id and name or keyword (a word in the title or text)
        // filter when given; offset (or start) and num page.
        server.route("/home/post/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String label = ex.param("label", null);
                String tag = ex.param("tag_id", null);
                String name = ex.param("name", ex.param("keyword", null));
                int offset = ex.intParam("offset", ex.intParam("start", 0));
                int num = ex.intParam("num", 10);
                synchronized (store) {
                    List<JsonObject> rows = store.where("posts", "label", label);
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject p = rows.get(i);
                        boolean tagOk = tag == null || tag.equals(Store.text(p, "tag_id"));
                        boolean nameOk = name == null || Store.text(p, "title").contains(name)
                                || Store.text(p, "detail").contains(name);
                        if (!tagOk || !nameOk) {
                            rows.remove(i);
                        }
                    }
                    Store.sortByNumber(rows, "create_time", true);
                    JsonArray data = new JsonArray();
                    for (int i = Math.max(0, offset); i < rows.size() && i < offset + num; i++) {
                        data.add(withAuthor(store, rows.get(i)));
                    }
                    return Reply.ok(data);
                }
            }
        });

        // The tags in use (status 1), in their order.
        server.route("/home/post/tag", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = store.where("post_tags", "status", "1");
                    Store.sortByNumber(rows, "order_no", false);
                    return Reply.ok(Store.page(rows, 0, -1));
                }
            }
        });

        // One post for the user of token, with its author, its counts (the seeded ones plus the
        // likes, collections and comments of label 5 since) and the user's like and collect state.
        server.route("/home/post/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject post = store.find("posts", "id", ex.param("id", ""));
                    if (post == null) {
                        return Reply.fail(0, "帖子不存在");
                    }
                    String id = Store.text(post, "id");
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject data = withAuthor(store, post);
                    JsonObject counts = new JsonObject();
                    RecipeArea.addStates(store, counts, user, "5", id);
                    data.addProperty("like_num", (int) Store.number(post, "like") + counts.get("like_number").getAsInt());
                    data.addProperty("collect_num", (int) Store.number(post, "collect") + counts.get("collect_number").getAsInt());
                    data.addProperty("discuss_num", (int) Store.number(post, "discuss_num") + counts.get("discuss_num").getAsInt());
                    data.add("user_like_status", counts.get("user_like_status"));
                    data.add("user_collect_status", counts.get("user_collect_status"));
                    return Reply.ok(data);
                }
            }
        });

        // Deletes post post_id when it belongs to the logged-in user (token).
        server.route("/home/post/del", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    JsonObject post = store.find("posts", "id", ex.param("post_id", ""));
                    if (post == null) {
                        return Reply.fail(0, "帖子不存在");
                    }
                    if (!Store.text(post, "user_id").equals(Store.text(user, "user_id"))) {
                        return Reply.fail(0, "只能删除自己的帖子");
                    }
                    store.remove("posts", post);
                    // msg "success": what the own-posts list (TieziPresenterImpl) looks for
                    return Reply.ok(null);
                }
            }
        });
    }

    /** A copy of the post with its author's name, avatar and artist mark and its age (time_dif). */
    static JsonObject withAuthor(Store store, JsonObject post) {
        JsonObject p = post.deepCopy();
        JsonObject author = store.find("users", "user_id", Store.text(post, "user_id"));
        if (author != null) {
            p.addProperty("user_name", Store.text(author, "nick_name"));
            p.addProperty("user_avatar_image", Store.text(author, "avatar_image"));
            p.addProperty("is_artist", Store.text(author, "is_artist"));
        } else {
            p.addProperty("is_artist", "0");
        }
        long seconds = System.currentTimeMillis() / 1000 - (long) Store.number(post, "create_time");
        long days = seconds / 86400;
        p.addProperty("time_dif", days > 0 ? days + "天前" : seconds >= 3600 ? seconds / 3600 + "小时前" : "刚刚");
        return p;
    }
}
