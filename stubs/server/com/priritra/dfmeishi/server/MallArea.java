// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The mall's home pages. Tables: goods (goods_id, goods_title, goods_image, goods_price,
 * goods_rprice, goods_sale_number, cate_id, merchant_id, commands: the home sections a good is
 * listed in - wines, electrics, experiences, recommends - create_time), merchants (id, title, logo),
 * mall_banners (id, label: 1 carousel, 2 side; sort, image, type: 1 merchant, 2 good; type_id).
 */
final class MallArea {

    private static final String[] GOOD = {"goods_id", "goods_image", "goods_title", "goods_rprice", "goods_sale_number"};

    private MallArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The newer mall home: its sections and every banner (the page picks label 1).
        server.route("/home/shophome/home", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("wines_command", section(store, "wines", "create_time", -1));
                    data.add("electrics_command", section(store, "electrics", "create_time", -1));
                    data.add("experiences_command", section(store, "experiences", "create_time", -1));
                    data.add("recommends_command", section(store, "recommends", "goods_sale_number", -1));
                    data.add("bannel_image", banners(store, null));
                    return Reply.ok(data);
                }
            }
        });

        // The older mall home: carousel (label 1), recommand_num best sellers and mc_num merchants,
        // each with its goods count, sales and first three goods.
        server.route("/home/shop/home", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject data = new JsonObject();
                    data.add("bannel_image", banners(store, "1"));
                    JsonArray command = section(store, "recommends", "goods_sale_number", ex.intParam("recommand_num", 6));
                    for (JsonElement g : command) {
                        g.getAsJsonObject().addProperty("goods_price", Store.text(g.getAsJsonObject(), "goods_rprice"));
                    }
                    data.add("goods_command", command);
                    JsonArray merchants = new JsonArray();
                    for (JsonObject m : Store.pageRows(store.where("merchants", null, null), ex.intParam("mc_num", 3))) {
                        JsonObject out = Store.pick(m, "id", "title", "logo");
                        List<JsonObject> goods = store.where("goods", "merchant_id", Store.text(m, "id"));
                        Store.sortByNumber(goods, "goods_sale_number", true);
                        long sales = 0;
                        JsonArray list = new JsonArray();
                        for (JsonObject g : goods) {
                            sales += (long) Store.number(g, "goods_sale_number");
                            if (list.size() < 3) {
                                JsonObject item = Store.pick(g, "goods_id", "goods_image");
                                item.addProperty("goods_price", Store.text(g, "goods_rprice"));
                                list.add(item);
                            }
                        }
                        out.add("goods_list", list);
                        out.addProperty("goods_total", String.valueOf(goods.size()));
                        out.addProperty("sale_total", String.valueOf(sales));
                        merchants.add(out);
                    }
                    data.add("merchant", merchants);
                    return Reply.ok(data);
                }
            }
        });
    }

    /** The goods listed in a home section, sorted by field (largest first); count < 0 for all. */
    private static JsonArray section(Store store, String command, String sortField, int count) {
        List<JsonObject> goods = store.where("goods", null, null);
        for (int i = goods.size() - 1; i >= 0; i--) {
            JsonElement commands = goods.get(i).get("commands");
            boolean listed = false;
            if (commands != null && commands.isJsonArray()) {
                for (JsonElement c : commands.getAsJsonArray()) {
                    listed |= command.equals(c.getAsString());
                }
            }
            if (!listed) {
                goods.remove(i);
            }
        }
        Store.sortByNumber(goods, sortField, true);
        JsonArray out = new JsonArray();
        for (JsonObject g : Store.pageRows(goods, count)) {
            out.add(Store.pick(g, GOOD));
        }
        return out;
    }

    /** Mall banners of one label (all when null) in their sort order. */
    private static JsonArray banners(Store store, String label) {
        List<JsonObject> rows = store.where("mall_banners", "label", label);
        Store.sortByNumber(rows, "sort", false);
        JsonArray out = new JsonArray();
        for (JsonObject b : rows) {
            out.add(Store.pick(b, "label", "image", "type", "type_id"));
        }
        return out;
    }
}
