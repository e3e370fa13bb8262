// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * The server's answers in the app's envelope: {"code":1,"msg":"success","data":...} for success
 * (several screens look for the word "success" in the raw text), {"code":N,"msg":"..."} for a
 * refusal. Unknown endpoints answer HTTP 404, which the app's network layer reports as an error.
 */
public final class Reply {

    public static final int OK = 1;
    /** The code the app reads as "not logged in / token no longer valid". */
    public static final int NOT_LOGGED_IN = 1000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Reply() {
    }

    public static MockResponse ok(JsonElement data) {
        return ok("success", data);
    }

    public static MockResponse ok(String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", OK);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return json(200, body);
    }

    public static MockResponse fail(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return json(200, body);
    }

    public static MockResponse notLoggedIn() {
        return fail(NOT_LOGGED_IN, "请先登录");
    }

    static MockResponse notFound(Exchange exchange) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 404);
        body.addProperty("msg", "no endpoint " + exchange.method() + " " + exchange.path());
        return json(404, body);
    }

    static MockResponse serverError(Exchange exchange, Exception e) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 500);
        body.addProperty("msg", exchange.path() + ": " + e);
        return json(500, body);
    }

    public static MockResponse json(int status, JsonElement body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
