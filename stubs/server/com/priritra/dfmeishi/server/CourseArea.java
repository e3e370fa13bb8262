// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Courses, videos, voice courses, news and articles. Tables: ebooks (courses are the books whose
 * title is a course category's name; shelf recommend the editors' picks; shelf jieqi the solar-term
 * recipes), course_categories (id, name), cookbooks (a recipe with a video_id other than 0 is a
 * video), news, adverts (label 2 the news banner), voice_courses, masters, images and files
 * (UploadArea), likes and collections (ReactionRoutes), shares (user_id, date: the share rewards).
 */
final class CourseArea {

    private static final int COURSE_PAGE = 10;
    private static final int SECTION_SIZE = 6;

    private CourseArea() {
    }

    static void register(EasteatServer server, final Store store) {
        ReactionRoutes.register(server, store);

        // The course home: the newest courses, the editors' picks and the free courses.
        server.route("/home/index/special_subject", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> courses = courses(store, null);
                    Store.sortByNumber(courses, "create_time", true);
                    List<JsonObject> quality = store.where("ebooks", "shelf", "recommend");
                    Store.sortByNumber(quality, "create_time", true);
                    List<JsonObject> free = new ArrayList<>();
                    for (JsonObject b : quality) {
                        if (Store.number(b, "price") == 0) {
                            free.add(b);
                        }
                    }
                    for (JsonObject b : courses) {
                        if (Store.number(b, "price") == 0) {
                            free.add(b);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("newsubject", picked(courses, 0, SECTION_SIZE, "cover_pic", "name", "id"));
                    data.add("quality", picked(quality, 0, SECTION_SIZE, "cover_pic", "name", "price", "title", "id"));
                    data.add("freesubject", picked(free, 0, SECTION_SIZE, "cover_pic", "name", "id"));
                    return Reply.ok(data);
                }
            }
        });

        // The courses of category cate, ten a page (page counts from 1; empty is the first).
        server.route("/home/artist/subject", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                int page = Math.max(1, ex.intParam("page", 1));
                synchronized (store) {
                    JsonObject category = store.find("course_categories", "id", ex.param("cate", ""));
                    List<JsonObject> courses = category == null ? new ArrayList<JsonObject>()
                            : courses(store, Store.text(category, "name"));
                    Store.sortByNumber(courses, "create_time", true);
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", picked(courses, (page - 1) * COURSE_PAGE, COURSE_PAGE,
                            "cover_pic", "id", "name", "price", "title"));
                    return Reply.ok(data);
                }
            }
        });

        // The solar-term recipe books in their order, num from start.
        server.route("/home/artist/solar_terms", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> books = store.where("ebooks", "shelf", "jieqi");
                    Store.sortByNumber(books, "create_time", false);
                    JsonObject data = new JsonObject();
                    data.add("magazine_list", picked(books, ex.intParam("start", 0), ex.intParam("num", 10),
                            "id", "name", "cover_pic"));
                    return Reply.ok(data);
                }
            }
        });

        // Recipe videos whose name holds keyword, num from start.
        server.route("/home/cookbook/video_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String keyword = ex.param("keyword", "");
                synchronized (store) {
                    List<JsonObject> videos = new ArrayList<>();
                    for (JsonObject c : store.where("cookbooks", null, null)) {
                        if (Store.number(c, "video_id") != 0 && Store.text(c, "name").contains(keyword)) {
                            videos.add(c);
                        }
                    }
                    Store.sortByNumber(videos, "sort", false);
                    return Reply.ok(picked(videos, ex.intParam("start", 0), ex.intParam("num", 10),
                            "id", "name", "image", "comment", "view_number"));
                }
            }
        });

        // News newest first (title: a word of the title), num from start, with the first banner_num
        // news banners.
        server.route("/home/news/nlist", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String title = ex.param("title", "");
                synchronized (store) {
                    List<JsonObject> news = new ArrayList<>();
                    for (JsonObject n : store.where("news", null, null)) {
                        if (Store.text(n, "title").contains(title)) {
                            news.add(n);
                        }
                    }
                    Store.sortByNumber(news, "create_time", true);
                    JsonObject data = new JsonObject();
                    data.add("banner_list", HomeArea.adverts(store, "2", ex.intParam("banner_num", 6)));
                    data.add("news_list", picked(news, ex.intParam("start", 0), ex.intParam("num", 10),
                            "id", "title", "detail", "image", "create_time", "links"));
                    return Reply.ok(data);
                }
            }
        });

        // One news item with its counters; with a token, whether that user likes and collected it.
        server.route("/home/news/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject news = store.find("news", "id", ex.param("id", ""));
                    if (news == null) {
                        return Reply.fail(0, "资讯不存在");
                    }
                    String id = Store.text(news, "id");
                    JsonObject user = store.userByToken(ex.param("token", null));
                    JsonObject n = Store.pick(news, "id", "title", "summary", "image", "create_time",
                            "view_number", "discuss_num");
                    n.addProperty("like_number", String.valueOf((int) Store.number(news, "like_number")
                            + ReactionRoutes.count(store, "likes", ReactionRoutes.NEWS, id)));
                    n.addProperty("collect_number", String.valueOf((int) Store.number(news, "collect_number")
                            + ReactionRoutes.count(store, "collections", ReactionRoutes.NEWS, id)));
                    n.addProperty("user_like_status",
                            ReactionRoutes.mine(store, "likes", user, ReactionRoutes.NEWS, id) != null ? 1 : 0);
                    n.addProperty("user_collect_status",
                            ReactionRoutes.mine(store, "collections", user, ReactionRoutes.NEWS, id) != null ? 1 : 0);
                    JsonArray data = new JsonArray();
                    data.add(n);
                    return Reply.ok(data);
                }
            }
        });

        // The share reward of user uid: the first share of a day earns one red bean (is_share 0);
        // later ones that day, and shares of nobody, earn nothing (is_share 1).
        server.route("/home/transmit/transmit", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String uid = ex.param("uid", "");
                String today = LocalDate.now().toString();
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", uid);
                    boolean rewarded = false;
                    if (user != null) {
                        rewarded = true;
                        for (JsonObject share : store.where("shares", "user_id", uid)) {
                            if (today.equals(Store.text(share, "date"))) {
                                rewarded = false;
                            }
                        }
                    }
                    if (rewarded) {
                        JsonObject share = new JsonObject();
                        share.addProperty("user_id", uid);
                        share.addProperty("date", today);
                        store.insert("shares", share);
                        user.addProperty("balance", String.format(Locale.ROOT, "%.2f", Store.number(user, "balance") + 1));
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("is_share", rewarded ? "0" : "1");
                    return Reply.ok(data);
                }
            }
        });

        // Voice courses newest first, num from offset.
        server.route("/home/myaskanswer/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> courses = store.where("voice_courses", null, null);
                    Store.sortByNumber(courses, "create_time", true);
                    return Reply.ok(picked(courses, ex.intParam("offset", 0), ex.intParam("num", 10),
                            "image", "price", "title", "id"));
                }
            }
        });

        // One voice course with its tutor (the user's tutor entry in masters, else the user).
        server.route("/home/myaskanswer/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject course = store.find("voice_courses", "id", ex.param("id", ""));
                    if (course == null) {
                        return Reply.fail(0, "课程不存在");
                    }
                    JsonObject data = Store.pick(course, "id", "title", "answer", "image", "voice", "price");
                    JsonObject master = store.find("masters", "user_id", Store.text(course, "user_id"));
                    if (master == null) {
                        JsonObject user = store.find("users", "user_id", Store.text(course, "user_id"));
                        master = new JsonObject();
                        master.addProperty("name", user == null ? "" : Store.text(user, "nick_name"));
                        master.addProperty("avatar_image", user == null ? "" : Store.text(user, "avatar_image"));
                    }
                    data.add("master", Store.pick(master, "name", "avatar_image", "skill"));
                    return Reply.ok(data);
                }
            }
        });

        // A tutor (user_id) publishes a voice course: title, html body (answer), price, the cover's
        // image_id and the recording's voice_title and voice_hash (the cloud storage's file, UploadArea).
        server.route("/home/myaskanswer/publish", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                String title = ex.param("title", "");
                String answer = ex.param("answer", "");
                String price = ex.param("price", "");
                if (title.isEmpty() || answer.isEmpty()) {
                    return Reply.fail(0, "请输入标题和内容");
                }
                if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                    return Reply.fail(0, "价格格式不正确");
                }
                synchronized (store) {
                    JsonObject user = store.find("users", "user_id", ex.param("user_id", ""));
                    if (user == null) {
                        return Reply.notLoggedIn();
                    }
                    String imageId = ex.param("image_id", "");
                    JsonObject image = store.find("images", "image_id", imageId);
                    String voiceHash = ex.param("voice_hash", "");
                    JsonObject course = new JsonObject();
                    course.addProperty("id", store.nextId("voice_courses", "id"));
                    course.addProperty("user_id", Store.text(user, "user_id"));
                    course.addProperty("title", title);
                    course.addProperty("answer", answer);
                    course.addProperty("image_id", imageId);
                    course.addProperty("image", image == null ? "" : Store.text(image, "url"));
                    course.addProperty("voice_title", ex.param("voice_title", ""));
                    course.addProperty("voice_hash", voiceHash);
                    JsonObject voice = voiceHash.isEmpty() ? null : store.find("files", "hash", voiceHash);
                    course.addProperty("voice", voice == null ? "" : Store.text(voice, "url"));
                    course.addProperty("price", String.format(Locale.ROOT, "%.2f", Double.parseDouble(price)));
                    course.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    store.insert("voice_courses", course);
                    JsonObject data = new JsonObject();
                    data.addProperty("is_answer", 1);
                    data.addProperty("answer", answer);
                    data.addProperty("answer_time", Store.number(course, "create_time"));
                    data.addProperty("master_id", Store.text(user, "user_id"));
                    return Reply.ok("发布成功", data);
                }
            }
        });
    }

    /** The courses: books whose title is a category's name (only that name when given). */
    private static List<JsonObject> courses(Store store, String name) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject category : store.where("course_categories", null, null)) {
            String title = Store.text(category, "name");
            if (name == null || name.equals(title)) {
                courses.addAll(store.where("ebooks", "title", title));
            }
        }
        return courses;
    }

    /** Rows [start, start + count) with only the named fields. */
    private static JsonArray picked(List<JsonObject> rows, int start, int count, String... fields) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, start); i < rows.size() && i < start + count; i++) {
            out.add(Store.pick(rows.get(i), fields));
        }
        return out;
    }
}
