// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * The mall's home pages, goods lists, categories, goods details and merchants. Tables: goods
 * (goods_id, goods_title, goods_image, goods_price, goods_rprice: the price paid, goods_sale_number,
 * cate_id, merchant_id, commands: the home sections a good is listed in - wines, electrics,
 * experiences, recommends - create_time, goods_stock, goods_expressnum: the step a purchase counts
 * in, goods_tiyan: "1" for a trial good only members buy, freight, hprice, images, detail_images,
 * params [{name, value}]), goods_categories (id, name, parent_id: "0" for a top category), merchants
 * (id, title, logo, brief), mall_banners (id, label: 1 carousel, 2 side; sort, image, type: 1
 * merchant, 2 good; type_id).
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

        // The goods lists of both versions: category (goods_category or category_id; a top category
        // takes in its children), title words (goods_name or keyword), goods_sort or sort (1 newest,
        // 2 price rising, 3 price falling, 4 sales rising, 5 sales falling), paged by goods_start
        // and goods_num (or start and num).
        server.route("/home/newshopgoods/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    String category = ex.param("goods_category", ex.param("category_id", null));
                    String words = ex.param("goods_name", ex.param("keyword", null));
                    List<JsonObject> goods = goodsOf(store, null, category, words,
                            ex.param("goods_sort", ex.param("sort", "1")));
                    int start = ex.intParam("goods_start", ex.intParam("start", 0));
                    int num = ex.intParam("goods_num", ex.intParam("num", 10));
                    return Reply.ok(Store.page(listed(goods), start, num));
                }
            }
        });

        // The category tree: each top category with its children under parent_id.
        server.route("/home/goods/category", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonArray data = new JsonArray();
                    for (JsonObject top : store.where("goods_categories", "parent_id", "0")) {
                        JsonObject out = Store.pick(top, "id", "name");
                        JsonArray children = new JsonArray();
                        for (JsonObject child : store.where("goods_categories", "parent_id", Store.text(top, "id"))) {
                            children.add(Store.pick(child, "id", "name"));
                        }
                        out.add("parent_id", children);
                        data.add(out);
                    }
                    return Reply.ok(data);
                }
            }
        });

        // A good's page (id or goods_id): pictures, price, stock, parameters; memeber tells whether
        // the user of the token is a member now.
        EasteatServer.Route detail = new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject g = store.find("goods", "goods_id", ex.param("id", ex.param("goods_id", null)));
                    if (g == null) {
                        return Reply.fail(0, "商品不存在");
                    }
                    JsonObject data = Store.pick(g, "goods_image", "goods_rprice", "goods_price", "goods_sale_number",
                            "goods_stock", "goods_expressnum", "goods_tiyan", "params");
                    data.addProperty("goods_name", Store.text(g, "goods_title"));
                    data.add("goods_image_all", images(g, "images"));
                    data.add("image_list", images(g, "detail_images"));
                    data.addProperty("video", Store.text(g, "video"));
                    data.addProperty("memeber", UserArea.isMember(store.userByToken(ex.param("token", null))) ? 1 : 0);
                    return Reply.ok(data);
                }
            }
        };
        server.route("/home/newgoods/newdetails", detail);
        server.route("/home/goods/newdetails", detail);

        // A good's parameters and its category names.
        server.route("/home/goods/param", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject g = store.find("goods", "goods_id", ex.param("id", null));
                    if (g == null) {
                        return Reply.fail(0, "商品不存在");
                    }
                    JsonObject category = new JsonObject();
                    JsonObject child = store.find("goods_categories", "id", Store.text(g, "cate_id"));
                    JsonObject top = child == null ? null : store.find("goods_categories", "id", Store.text(child, "parent_id"));
                    category.addProperty("name_1", top == null ? "" : Store.text(top, "name"));
                    category.addProperty("name_2", child == null ? "" : Store.text(child, "name"));
                    JsonObject data = new JsonObject();
                    data.add("category", category);
                    data.add("params", g.get("params").deepCopy());
                    return Reply.ok(data);
                }
            }
        });

        // The merchants (mc_title words), by sales (goods_sort 1) or as listed (2), paged by
        // mc_start and mc_num; each with its goods count, sales and first three goods.
        server.route("/home/merchant/list_list", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    List<JsonObject> rows = new ArrayList<>();
                    String words = ex.param("mc_title", null);
                    for (JsonObject m : store.where("merchants", null, null)) {
                        if (words == null || Store.text(m, "title").contains(words)) {
                            JsonObject out = merchant(store, m, 3);
                            out.add("sort_sales", out.get("sale_total"));
                            rows.add(out);
                        }
                    }
                    if ("1".equals(ex.param("goods_sort", "1"))) {
                        Store.sortByNumber(rows, "sort_sales", true);
                    }
                    for (JsonObject row : rows) {
                        row.remove("sort_sales");
                    }
                    return Reply.ok(Store.page(rows, ex.intParam("mc_start", 0), ex.intParam("mc_num", 10)));
                }
            }
        });

        // A merchant (mc_id) with its goods: category, title words, sort as in the goods list,
        // paged by goods_start and goods_num; user_collect when the user has collected it.
        server.route("/home/merchant/detail", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject m = store.find("merchants", "id", ex.param("mc_id", null));
                    if (m == null) {
                        return Reply.fail(0, "商家不存在");
                    }
                    JsonObject data = merchant(store, m, 0);
                    data.addProperty("brief", Store.text(m, "brief"));
                    List<JsonObject> goods = goodsOf(store, Store.text(m, "id"), ex.param("goods_category", null),
                            ex.param("goods_title", null), ex.param("goods_sort", "1"));
                    data.add("goods_list", Store.page(listed(goods), ex.intParam("goods_start", 0), ex.intParam("goods_num", 10)));
                    JsonObject user = AccountArea.userOf(store, ex);
                    boolean collected = false;
                    if (user != null) {
                        for (JsonObject c : store.where("collections", "user_id", Store.text(user, "user_id"))) {
                            collected |= "6".equals(Store.text(c, "kind")) && Store.text(m, "id").equals(Store.text(c, "item_id"));
                        }
                    }
                    data.addProperty("user_collect", collected);
                    return Reply.ok(data);
                }
            }
        });
    }

    /** A merchant's id, title, logo, goods count, sales and its first count best-selling goods. */
    private static JsonObject merchant(Store store, JsonObject m, int count) {
        JsonObject out = Store.pick(m, "id", "title", "logo");
        List<JsonObject> goods = store.where("goods", "merchant_id", Store.text(m, "id"));
        Store.sortByNumber(goods, "goods_sale_number", true);
        long sales = 0;
        for (JsonObject g : goods) {
            sales += (long) Store.number(g, "goods_sale_number");
        }
        out.add("goods_list", Store.page(listed(goods), 0, count));
        out.addProperty("goods_total", String.valueOf(goods.size()));
        out.addProperty("sale_total", String.valueOf(sales));
        return out;
    }

    /**
     * The goods of a merchant (all when null) in a category (its children included; all when
     * null) whose title holds words (all when null), in the order of a goods_sort value.
     */
    static List<JsonObject> goodsOf(Store store, String merchantId, String category, String words, String sort) {
        List<String> categories = new ArrayList<>();
        if (category != null) {
            categories.add(category);
            for (JsonObject child : store.where("goods_categories", "parent_id", category)) {
                categories.add(Store.text(child, "id"));
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.where("goods", "merchant_id", merchantId)) {
            if ((category == null || categories.contains(Store.text(g, "cate_id")))
                    && (words == null || Store.text(g, "goods_title").toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT)))) {
                goods.add(g);
            }
        }
        switch (sort) {
            case "2":
            case "3":
                Store.sortByNumber(goods, "goods_rprice", "3".equals(sort));
                break;
            case "4":
            case "5":
                Store.sortByNumber(goods, "goods_sale_number", "5".equals(sort));
                break;
            default:
                Store.sortByNumber(goods, "create_time", true);
                break;
        }
        return goods;
    }

    /** Goods as the lists show them, with the price paid as goods_price. */
    private static List<JsonObject> listed(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject item = Store.pick(g, "goods_id", "goods_image", "goods_title", "goods_sale_number");
            item.addProperty("goods_price", Store.text(g, "goods_rprice"));
            out.add(item);
        }
        return out;
    }

    /** The pictures of a field as [{image}]. */
    private static JsonArray images(JsonObject g, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement url : g.getAsJsonArray(field)) {
            JsonObject image = new JsonObject();
            image.add("image", url.deepCopy());
            out.add(image);
        }
        return out;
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
