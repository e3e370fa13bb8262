// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The logged-in user's delivery addresses: list, add, edit, delete, set the default. Table
 * addresses: id, user_id, name, phone, address, is_default ("1"/"0"), location_id (a county of
 * table regions: id, province, city, county), location_v1..v3 (its names) and country_city (the
 * region as one text: what the newer screens send, the three names joined for the older ones).
 * A user has at most one default address.
 */
final class AddressArea {

    private static final String[] FIELDS = {"id", "name", "phone", "address", "is_default", "location_id",
            "location_v1", "location_v2", "location_v3", "country_city"};

    private AddressArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The user's addresses, the default first, then by id.
        server.route("/home/deliveraddress/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    List<JsonObject> rows = store.where("addresses", "user_id", Store.text(user, "user_id"));
                    Store.sortByNumber(rows, "id", false);
                    JsonArray data = new JsonArray();
                    for (JsonObject row : rows) {
                        if ("1".equals(Store.text(row, "is_default"))) {
                            data.add(Store.pick(row, FIELDS));
                        }
                    }
                    for (JsonObject row : rows) {
                        if (!"1".equals(Store.text(row, "is_default"))) {
                            data.add(Store.pick(row, FIELDS));
                        }
                    }
                    return Reply.ok(data);
                }
            }
        });

        server.route("/home/deliveraddress/create", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", String.valueOf(store.nextId("addresses", "id")));
                    row.addProperty("user_id", Store.text(user, "user_id"));
                    String problem = fill(store, row, ex);
                    if (problem != null) {
                        return Reply.fail(0, problem);
                    }
                    store.insert("addresses", row);
                    keepOneDefault(store, row);
                    return Reply.ok("add success", null);
                }
            }
        });

        server.route("/home/deliveraddress/update", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject row = own(store, user, ex.param("id", null));
                    if (row == null) {
                        return Reply.fail(0, "地址不存在");
                    }
                    JsonObject edited = row.deepCopy();
                    String problem = fill(store, edited, ex);
                    if (problem != null) {
                        return Reply.fail(0, problem);
                    }
                    for (String field : FIELDS) {
                        row.add(field, edited.get(field));
                    }
                    keepOneDefault(store, row);
                    return Reply.ok("update success", null);
                }
            }
        });

        server.route("/home/deliveraddress/delete", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject row = own(store, user, ex.param("id", null));
                    if (row == null) {
                        return Reply.fail(0, "地址不存在");
                    }
                    store.remove("addresses", row);
                    return Reply.ok("delete success", null);
                }
            }
        });

        server.route("/home/deliveraddress/setdefault", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject user = store.userByToken(ex.param("token", null));
                    if (user == null) {
                        return AccountArea.needToken();
                    }
                    JsonObject row = own(store, user, ex.param("id", null));
                    if (row == null) {
                        return Reply.fail(0, "地址不存在");
                    }
                    row.addProperty("is_default", "1");
                    keepOneDefault(store, row);
                    return Reply.ok("set default success", null);
                }
            }
        });
    }

    /** The address id when it belongs to the user, else null. */
    private static JsonObject own(Store store, JsonObject user, String id) {
        JsonObject row = store.find("addresses", "id", id);
        if (row == null || !Store.text(row, "user_id").equals(Store.text(user, "user_id"))) {
            return null;
        }
        return row;
    }

    /**
     * Copies the sent fields into the row (a field not sent keeps its value); the region comes from
     * location_id (looked up in regions) or country_city. Returns what is wrong, or null.
     */
    private static String fill(Store store, JsonObject row, Exchange ex) {
        for (String field : new String[]{"name", "phone", "address"}) {
            String value = ex.param(field, null);
            if (value != null) {
                row.addProperty(field, value);
            }
        }
        String isDefault = ex.param("is_default", null);
        if (isDefault != null || !row.has("is_default")) {
            row.addProperty("is_default", "1".equals(isDefault) ? "1" : "0");
        }
        String locationId = ex.param("location_id", null);
        String countryCity = ex.param("country_city", null);
        if (locationId != null) {
            JsonObject region = store.find("regions", "id", locationId);
            if (region == null) {
                return "所在地区不存在";
            }
            row.addProperty("location_id", locationId);
            row.addProperty("location_v1", Store.text(region, "province"));
            row.addProperty("location_v2", Store.text(region, "city"));
            row.addProperty("location_v3", Store.text(region, "county"));
            row.addProperty("country_city", Store.text(region, "province") + Store.text(region, "city")
                    + Store.text(region, "county"));
        } else if (countryCity != null && !countryCity.equals(Store.text(row, "country_city"))) {
            row.addProperty("country_city", countryCity);
            row.addProperty("location_id", "");
            row.addProperty("location_v1", countryCity);
            row.addProperty("location_v2", "");
            row.addProperty("location_v3", "");
        }
        if (Store.text(row, "name").isEmpty()) {
            return "收货人不能为空";
        }
        if (!Store.text(row, "phone").matches("1\\d{10}")) {
            return "手机号码不正确";
        }
        if (Store.text(row, "country_city").isEmpty()) {
            return "所在地区不能为空";
        }
        if (Store.text(row, "address").isEmpty()) {
            return "详细地址不能为空";
        }
        return null;
    }

    /** When row is the default, the user's other addresses stop being default. */
    private static void keepOneDefault(Store store, JsonObject row) {
        if (!"1".equals(Store.text(row, "is_default"))) {
            return;
        }
        for (JsonObject other : store.where("addresses", "user_id", Store.text(row, "user_id"))) {
            if (other != row) {
                other.addProperty("is_default", "0");
            }
        }
    }
}
