// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The cart, orders and their payment status, and the order notices. Tables: carts (id, user_id,
 * goods_id, num, cart_on "1"/"0": chosen for checkout), orders (id, order_no, user_id, merchant_id,
 * status: 1 open, 2 done, 3 closed; pay_status: 1 unpaid, 2 paid; deliver_status: 1 waiting, 2 sent,
 * 3 received; amount, freight, total_num, deliver_name, deliver_phone, deliver_address,
 * express_name, waybill_number, create_time, update_time, pay_time, deliver_time, goods [{goods_id,
 * title, image, price, num}]), payments (shared with VipArea: id, pay_no, user_id, kind, ids and
 * item_id: the orders paid, amount, pay_type: 1 Alipay, 2 WeChat; status "0" unpaid, "1" paid;
 * create_time), and goods and merchants of MallArea. A cart
 * line's and an order line's id is the good's id. Paying through Alipay or WeChat only records the
 * payment; an order turns paid from the balance, or through a test's own call on the Store.
 */
final class OrderArea {

    private OrderArea() {
    }

    static void register(EasteatServer server, final Store store) {
        // The user's cart by merchant, with the total of the chosen lines.
        server.route("/home/shop/cart", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                return Reply.ok(cart(store, user));
            }
        });

        // Puts num (1 when not sent) of a good into the cart, chosen.
        server.route("/home/shop/addcart", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject g = store.find("goods", "goods_id", ex.param("goods_id", null));
                int num = ex.intParam("num", 1);
                if (g == null || num < 1) {
                    return Reply.fail(0, "商品不存在");
                }
                JsonObject line = line(store, user, Store.text(g, "goods_id"));
                int total = num + (line == null ? 0 : line.get("num").getAsInt());
                if (total > Store.number(g, "goods_stock")) {
                    return Reply.fail(0, "库存不足");
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("id", store.nextId("carts", "id"));
                    line.addProperty("user_id", Store.text(user, "user_id"));
                    line.addProperty("goods_id", g.get("goods_id").getAsInt());
                    line.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    store.insert("carts", line);
                }
                line.addProperty("num", total);
                line.addProperty("cart_on", "1");
                return Reply.ok("add cart success", null);
            }
        });

        // Changes a cart line (id: the good): num, its new count (0 or less takes it out), and
        // cart_on, "1" chosen or "2" not.
        server.route("/home/shop/editcart", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject line = line(store, user, ex.param("id", null));
                if (line == null) {
                    return Reply.fail(0, "购物车中没有该商品");
                }
                int num = ex.intParam("num", line.get("num").getAsInt());
                if (num <= 0) {
                    store.remove("carts", line);
                    return Reply.ok("delete cart success", null);
                }
                JsonObject g = store.find("goods", "goods_id", Store.text(line, "goods_id"));
                if (num > Store.number(g, "goods_stock")) {
                    return Reply.fail(0, "库存不足");
                }
                line.addProperty("num", num);
                String on = ex.param("cart_on", null);
                if (on != null) {
                    line.addProperty("cart_on", "1".equals(on) ? "1" : "0");
                }
                return Reply.ok("edit cart success", null);
            }
        });

        // Chooses every line of the cart (status 1) or none (2).
        server.route("/home/shop/allselect", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                String on = "1".equals(ex.param("status", null)) ? "1" : "0";
                for (JsonObject line : store.where("carts", "user_id", Store.text(user, "user_id"))) {
                    line.addProperty("cart_on", on);
                }
                return Reply.ok("select success", null);
            }
        });

        // Buying a good now: goods_num (or num) of it in the cart's shape, nothing stored.
        server.route("/home/shop/buy", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject g = store.find("goods", "goods_id", ex.param("goods_id", null));
                    int num = ex.intParam("goods_num", ex.intParam("num", 1));
                    if (g == null || num < 1) {
                        return Reply.fail(0, "商品不存在");
                    }
                    if (num > Store.number(g, "goods_stock")) {
                        return Reply.fail(0, "库存不足");
                    }
                    JsonObject item = cartItem(g, num, true);
                    JsonObject shop = shop(store, g);
                    shop.add("goods_map", item);
                    JsonObject data = new JsonObject();
                    data.add("cart", shop);
                    data.addProperty("total_num", num);
                    data.add("total_price", item.get("cart_total_price"));
                    return Reply.ok(data);
                }
            }
        });

        // An order per merchant of goods ("_<good>|<count>" each) to the user's address_id; is_cart
        // "1" takes the ordered lines out of the cart. Code 561 names a good short of stock.
        EasteatServer.Route create = new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                return createOrders(store, user, ex);
            }
        };
        server.route("/home/order/create", create);
        server.route("/home/neworder/create", create);

        // The user's orders (token, or user_id), newest first, paged by start and num; by type
        // (1 unpaid, 2 waiting delivery, 3 sent) or by the status fields sent.
        server.route("/home/myorder/list_list", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                Map<String, String> filter = filter(ex.param("type", "0"));
                if (filter.isEmpty()) {
                    for (String field : new String[]{"status", "pay_status", "deliver_status"}) {
                        if (ex.param(field, null) != null) {
                            filter.put(field, ex.param(field, null));
                        }
                    }
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject order : orders(store, user)) {
                    if (matches(order, filter)) {
                        rows.add(listed(store, order));
                    }
                }
                return Reply.ok(Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10)));
            }
        });

        // One of the user's orders (order_id or id).
        server.route("/home/myorder/detail", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject order = own(store, user, ex);
                if (order == null) {
                    return Reply.fail(0, "订单不存在");
                }
                JsonObject data = listed(store, order);
                for (String field : new String[]{"deliver_name", "deliver_phone", "deliver_address", "express_name",
                        "waybill_number", "create_time", "update_time", "deliver_time"}) {
                    data.add(field, order.get(field).deepCopy());
                }
                data.addProperty("pay_time", (long) Store.number(order, "pay_time"));
                return Reply.ok(data);
            }
        });

        // Closes an open unpaid order.
        server.route("/home/order/close", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject order = own(store, user, ex);
                if (order == null || !"1".equals(Store.text(order, "status")) || !"1".equals(Store.text(order, "pay_status"))) {
                    return Reply.fail(0, "订单不能取消");
                }
                order.addProperty("status", "3");
                touch(order);
                return Reply.ok("close order success", null);
            }
        });

        // Confirms the receipt of a sent order: received and done.
        server.route("/home/order/confirm", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject order = own(store, user, ex);
                if (order == null || !"1".equals(Store.text(order, "status")) || !"2".equals(Store.text(order, "pay_status"))
                        || !"2".equals(Store.text(order, "deliver_status"))) {
                    return Reply.fail(0, "订单未发货");
                }
                order.addProperty("deliver_status", "3");
                order.addProperty("status", "2");
                touch(order);
                return Reply.ok("confirm success", null);
            }
        });

        // Pays one order (id) from the user's balance.
        server.route("/home/order/pay", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                JsonObject order = own(store, user, ex);
                if (order == null) {
                    return Reply.fail(0, "订单不存在");
                }
                String refused = payFromBalance(user, Collections.singletonList(order));
                return refused != null ? Reply.fail(0, refused) : Reply.ok("order pay success", null);
            }
        });

        // Pays the orders ids ("a|b") from the user's balance.
        server.route("/home/order/pays", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                List<JsonObject> orders = owned(store, user, ex.param("ids", ""));
                if (orders == null) {
                    return Reply.fail(0, "订单不存在");
                }
                String refused = payFromBalance(user, orders);
                if (refused != null) {
                    return Reply.fail(0, refused);
                }
                JsonArray ids = new JsonArray();
                for (JsonObject order : orders) {
                    ids.add(Store.text(order, "id"));
                }
                JsonObject data = new JsonObject();
                data.add("order_list", ids);
                return Reply.ok("pay success", data);
            }
        });

        // The Alipay order string for unpaid orders ids ("a|b"); the payment is recorded unpaid.
        server.route("/home/newalipay/alpay", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                List<JsonObject> orders = unpaid(store, user, ex.param("ids", ""));
                if (orders == null) {
                    return Reply.fail(0, "订单不能支付");
                }
                String amount = String.format(Locale.ROOT, "%.2f", total(orders));
                String payNo = newPayment(store, user, "shop", ex.param("ids", ""), amount, "1");
                // The string names sign_type RSA2 but has no sign field; an Alipay app payment
                // string has to carry the merchant's RSA2 signature, so the Alipay SDK would
                // refuse this one, and it serves only to be read back.
                return Reply.ok(new JsonPrimitive("app_id=2021000000000000&method=alipay.trade.app.pay"
                        + "&biz_content={\"out_trade_no\":\"" + payNo + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"东方美食商城订单\"}&sign_type=RSA2"));
            }
        });

        // The WeChat pay request for unpaid orders ids ("a|b"): pay_no and x beside code, no data.
        server.route("/home/wxpayshop/pays", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                List<JsonObject> orders = unpaid(store, user, ex.param("ids", ""));
                if (orders == null) {
                    return Reply.fail(0, "订单不能支付");
                }
                String payNo = newPayment(store, user, "shop", ex.param("ids", ""),
                        String.format(Locale.ROOT, "%.2f", total(orders)), "2");
                JsonObject x = new JsonObject();
                x.addProperty("appid", "wx0000000000000000");
                x.addProperty("partnerid", "1900000000");
                // The prepayid here is made from pay_no. With WeChat Pay, a server gets the
                // prepayid from WeChat's unified order call, so this one is not known to WeChat.
                x.addProperty("prepayid", "wx" + payNo);
                x.addProperty("noncestr", payNo.substring(payNo.length() - 8));
                x.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                x.addProperty("package", "Sign=WXPay");
                // The sign is the hex hash code of pay_no, not a signature over these fields with
                // a merchant key as WeChat Pay requires, so WeChat would reject a pay request
                // built from it.
                x.addProperty("sign", Integer.toHexString(payNo.hashCode()));
                JsonObject body = new JsonObject();
                body.addProperty("code", Reply.OK);
                body.addProperty("msg", "success");
                body.addProperty("pay_no", payNo);
                body.add("x", x);
                return Reply.json(200, body);
            }
        });

        // Whether a payment (pay_no) went through: status "1" paid, "0" not.
        server.route("/home/public/paystatus", new EasteatServer.Route() {
            @Override
            public MockResponse handle(Exchange ex) {
                synchronized (store) {
                    JsonObject payment = store.find("payments", "pay_no", ex.param("pay_no", null));
                    if (payment == null) {
                        return Reply.fail(0, "支付记录不存在");
                    }
                    return Reply.ok(Store.pick(payment, "status", "pay_type"));
                }
            }
        });

        // The user's order notices (token, or user_id): one per order, the latest change first,
        // paged by start and num.
        server.route("/home/my/orderlist", new Locked(store) {
            @Override
            MockResponse handle(Exchange ex, JsonObject user) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject order : orders(store, user)) {
                    JsonObject notice = Store.pick(order, "id", "order_no", "deliver_status", "update_time");
                    JsonObject first = order.getAsJsonArray("goods").get(0).getAsJsonObject();
                    notice.add("title", first.get("title").deepCopy());
                    notice.add("image", first.get("image").deepCopy());
                    notice.addProperty("merchant_title", Store.text(merchantOf(store, order), "title"));
                    JsonArray goods = new JsonArray();
                    for (JsonElement line : order.getAsJsonArray("goods")) {
                        goods.add(Store.pick(line.getAsJsonObject(), "image", "title"));
                    }
                    notice.add("goods", goods);
                    rows.add(notice);
                }
                Store.sortByNumber(rows, "update_time", true);
                return Reply.ok(Store.page(rows, ex.intParam("start", 0), ex.intParam("num", 10)));
            }
        });
    }

    /**
     * Records a payment handed to Alipay or WeChat (payType "1" or "2") as unpaid and returns its
     * pay_no; /home/public/paystatus answers from it. For any area's prepare route.
     */
    static String newPayment(Store store, JsonObject user, String kind, String ids, String amount, String payType) {
        synchronized (store) {
            long now = System.currentTimeMillis();
            String payNo = String.format(Locale.ROOT, "P%d%04d", now, store.rows("payments").size() + 1);
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId("payments", "id"));
            row.addProperty("pay_no", payNo);
            row.addProperty("user_id", Store.text(user, "user_id"));
            row.addProperty("kind", kind);
            row.addProperty("ids", ids);
            row.addProperty("item_id", ids);
            row.addProperty("amount", amount);
            row.addProperty("pay_type", payType);
            row.addProperty("status", "0");
            row.addProperty("create_time", String.valueOf(now / 1000));
            store.insert("payments", row);
            return payNo;
        }
    }

    /** How many of the user's orders are of a type: 1 unpaid, 2 waiting delivery, 3 sent. */
    static int count(Store store, String userId, String type) {
        synchronized (store) {
            int n = 0;
            for (JsonObject order : store.where("orders", "user_id", userId)) {
                if (matches(order, filter(type))) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The status fields of an order type (1 unpaid, 2 waiting delivery, 3 sent; none for all). */
    private static Map<String, String> filter(String type) {
        Map<String, String> filter = new LinkedHashMap<>();
        if (type.equals("1") || type.equals("2") || type.equals("3")) {
            filter.put("status", "1");
            filter.put("pay_status", type.equals("1") ? "1" : "2");
            if (!type.equals("1")) {
                filter.put("deliver_status", type.equals("2") ? "1" : "2");
            }
        }
        return filter;
    }

    private static boolean matches(JsonObject order, Map<String, String> filter) {
        for (Map.Entry<String, String> f : filter.entrySet()) {
            if (!f.getValue().equals(Store.text(order, f.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** A route for a logged-in user (token, or user_id without one), under the store's lock. */
    private abstract static class Locked implements EasteatServer.Route {
        private final Store store;

        Locked(Store store) {
            this.store = store;
        }

        abstract MockResponse handle(Exchange ex, JsonObject user);

        @Override
        public MockResponse handle(Exchange ex) {
            synchronized (store) {
                JsonObject user = AccountArea.userOf(store, ex);
                return user == null ? AccountArea.needToken() : handle(ex, user);
            }
        }
    }

    private static JsonObject line(Store store, JsonObject user, String goodsId) {
        for (JsonObject line : store.where("carts", "user_id", Store.text(user, "user_id"))) {
            if (Store.text(line, "goods_id").equals(goodsId)) {
                return line;
            }
        }
        return null;
    }

    /** The cart by merchant; total_price and total_num count the chosen lines. */
    private static JsonObject cart(Store store, JsonObject user) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        double total = 0;
        int count = 0;
        boolean allOn = true;
        for (JsonObject line : store.where("carts", "user_id", Store.text(user, "user_id"))) {
            JsonObject g = store.find("goods", "goods_id", Store.text(line, "goods_id"));
            boolean on = "1".equals(Store.text(line, "cart_on"));
            JsonObject item = cartItem(g, line.get("num").getAsInt(), on);
            String merchantId = Store.text(g, "merchant_id");
            JsonObject shop = shops.get(merchantId);
            if (shop == null) {
                shop = shop(store, g);
                shop.add("goods_list", new JsonArray());
                shop.addProperty("merchant_total_num", 0);
                shop.addProperty("merchant_total_price", 0.0);
                shops.put(merchantId, shop);
            }
            shop.getAsJsonArray("goods_list").add(item);
            allOn &= on;
            if (on) {
                double price = item.get("cart_total_price").getAsDouble();
                total += price;
                count += line.get("num").getAsInt();
                shop.addProperty("merchant_total_num", shop.get("merchant_total_num").getAsInt() + line.get("num").getAsInt());
                shop.addProperty("merchant_total_price", shop.get("merchant_total_price").getAsDouble() + price);
            }
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops.values()) {
            list.add(shop);
        }
        data.add("cart", list.size() == 0 ? null : list);
        data.addProperty("total_price", total);
        data.addProperty("total_num", count);
        data.addProperty("all_on", allOn && list.size() > 0);
        return data;
    }

    /** A good as a cart line: its id, title, picture, price, count and the line's price. */
    private static JsonObject cartItem(JsonObject g, int num, boolean on) {
        JsonObject item = new JsonObject();
        item.add("id", g.get("goods_id").deepCopy());
        item.addProperty("title", Store.text(g, "goods_title"));
        item.addProperty("image", Store.text(g, "goods_image"));
        item.addProperty("price", Store.text(g, "goods_rprice"));
        item.addProperty("cart_num", num);
        item.addProperty("cart_on", on);
        item.addProperty("cart_total_price", Store.number(g, "goods_rprice") * num);
        item.addProperty("is_delete", "0");
        item.addProperty("merchant_id", Store.text(g, "merchant_id"));
        item.addProperty("stock_number", Store.text(g, "goods_stock"));
        return item;
    }

    /** The merchant of a good as a cart group: id, title, brief, logo_image. */
    private static JsonObject shop(Store store, JsonObject g) {
        JsonObject m = store.find("merchants", "id", Store.text(g, "merchant_id"));
        JsonObject shop = new JsonObject();
        shop.addProperty("id", Store.text(m, "id"));
        shop.addProperty("title", Store.text(m, "title"));
        shop.addProperty("brief", Store.text(m, "brief"));
        shop.addProperty("logo_image", Store.text(m, "logo"));
        return shop;
    }

    private static MockResponse createOrders(Store store, JsonObject user, Exchange ex) {
        JsonObject address = store.find("addresses", "id", ex.param("address_id", null));
        if (address == null || !Store.text(address, "user_id").equals(Store.text(user, "user_id"))) {
            return Reply.fail(0, "请选择收货地址");
        }
        Map<String, List<JsonObject>> byMerchant = new LinkedHashMap<>();
        for (String entry : ex.param("goods", "").split("_")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split("\\|");
            JsonObject g = store.find("goods", "goods_id", parts[0].trim());
            int num;
            try {
                num = parts.length == 2 ? Integer.parseInt(parts[1].trim()) : 0;
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (g == null || num < 1) {
                return Reply.fail(0, "商品信息有误");
            }
            if (num > Store.number(g, "goods_stock")) {
                return Reply.fail(561, "商品" + Store.text(g, "goods_id") + "库存不足");
            }
            JsonObject line = new JsonObject();
            line.add("goods_id", g.get("goods_id").deepCopy());
            line.addProperty("title", Store.text(g, "goods_title"));
            line.addProperty("image", Store.text(g, "goods_image"));
            line.addProperty("price", Store.text(g, "goods_rprice"));
            line.addProperty("num", num);
            String merchantId = Store.text(g, "merchant_id");
            if (!byMerchant.containsKey(merchantId)) {
                byMerchant.put(merchantId, new ArrayList<JsonObject>());
            }
            byMerchant.get(merchantId).add(line);
        }
        if (byMerchant.isEmpty()) {
            return Reply.fail(0, "请选择商品");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray created = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byMerchant.entrySet()) {
            int id = store.nextId("orders", "id");
            double amount = 0;
            int freight = 0;
            int count = 0;
            JsonArray goods = new JsonArray();
            for (JsonObject line : e.getValue()) {
                JsonObject g = store.find("goods", "goods_id", Store.text(line, "goods_id"));
                amount += Store.number(line, "price") * line.get("num").getAsInt();
                freight = Math.max(freight, (int) Store.number(g, "freight"));
                count += line.get("num").getAsInt();
                goods.add(line);
                if ("1".equals(ex.param("is_cart", null))) {
                    JsonObject cartLine = line(store, user, Store.text(line, "goods_id"));
                    if (cartLine != null) {
                        store.remove("carts", cartLine);
                    }
                }
            }
            amount += freight;
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("order_no", String.format(Locale.ROOT, "E%d%04d", now, id));
            order.addProperty("user_id", Store.text(user, "user_id"));
            order.addProperty("merchant_id", Integer.parseInt(e.getKey()));
            order.addProperty("status", "1");
            order.addProperty("pay_status", "1");
            order.addProperty("deliver_status", "1");
            order.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
            order.addProperty("freight", String.valueOf(freight));
            order.addProperty("total_num", count);
            order.addProperty("deliver_name", Store.text(address, "name"));
            order.addProperty("deliver_phone", Store.text(address, "phone"));
            order.addProperty("deliver_address", Store.text(address, "country_city") + Store.text(address, "address"));
            order.addProperty("express_name", "");
            order.addProperty("waybill_number", "");
            order.addProperty("create_time", String.valueOf(now));
            order.addProperty("update_time", String.valueOf(now));
            order.addProperty("pay_time", "0");
            order.addProperty("deliver_time", "0");
            order.add("goods", goods);
            store.insert("orders", order);

            JsonObject first = e.getValue().get(0);
            JsonObject item = new JsonObject();
            item.addProperty("order_id", String.valueOf(id));
            item.addProperty("user_id", Store.text(user, "user_id"));
            item.addProperty("goods_id", Store.text(first, "goods_id"));
            item.addProperty("num", Store.text(first, "num"));
            item.addProperty("price", Store.text(first, "price"));
            item.addProperty("expressnum", Store.text(store.find("goods", "goods_id", Store.text(first, "goods_id")), "goods_expressnum"));
            item.addProperty("freight", String.valueOf(freight));
            item.addProperty("amount", Math.round(amount));
            item.addProperty("rprice", Math.round(amount));
            item.addProperty("hprice", 0);
            item.addProperty("create_time", now);
            created.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("order_list", created);
        data.addProperty("user_balance", Store.text(user, "balance"));
        return Reply.ok("create order success", data);
    }

    /** The user's orders, newest first. */
    private static List<JsonObject> orders(Store store, JsonObject user) {
        List<JsonObject> rows = store.where("orders", "user_id", Store.text(user, "user_id"));
        Store.sortByNumber(rows, "id", true);
        return rows;
    }

    /** The user's order named by order_id or id, or null. */
    private static JsonObject own(Store store, JsonObject user, Exchange ex) {
        JsonObject order = store.find("orders", "id", ex.param("order_id", ex.param("id", null)));
        return order != null && Store.text(order, "user_id").equals(Store.text(user, "user_id")) ? order : null;
    }

    /** The user's orders of ids ("a|b"), or null when one is not the user's. */
    private static List<JsonObject> owned(Store store, JsonObject user, String ids) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids.split("\\|")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject order = store.find("orders", "id", id.trim());
            if (order == null || !Store.text(order, "user_id").equals(Store.text(user, "user_id"))) {
                return null;
            }
            orders.add(order);
        }
        return orders.isEmpty() ? null : orders;
    }

    /** The user's orders of ids when all are open and unpaid, else null. */
    private static List<JsonObject> unpaid(Store store, JsonObject user, String ids) {
        List<JsonObject> orders = owned(store, user, ids);
        if (orders != null) {
            for (JsonObject order : orders) {
                if (!"1".equals(Store.text(order, "status")) || !"1".equals(Store.text(order, "pay_status"))) {
                    return null;
                }
            }
        }
        return orders;
    }

    private static double total(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject order : orders) {
            total += Store.number(order, "amount");
        }
        return total;
    }

    /** Pays the open unpaid orders from the balance; what stops it, or null when paid. */
    private static String payFromBalance(JsonObject user, List<JsonObject> orders) {
        for (JsonObject order : orders) {
            if (!"1".equals(Store.text(order, "status")) || !"1".equals(Store.text(order, "pay_status"))) {
                return "订单不能支付";
            }
        }
        double balance = Store.number(user, "balance");
        double total = total(orders);
        if (balance < total) {
            return "余额不足";
        }
        user.addProperty("balance", String.format(Locale.ROOT, "%.2f", balance - total));
        for (JsonObject order : orders) {
            order.addProperty("pay_status", "2");
            order.addProperty("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            touch(order);
        }
        return null;
    }

    private static void touch(JsonObject order) {
        order.addProperty("update_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static JsonObject merchantOf(Store store, JsonObject order) {
        JsonObject m = store.find("merchants", "id", Store.text(order, "merchant_id"));
        return m == null ? new JsonObject() : m;
    }

    /** An order as the lists show it: its state, merchant and goods in both versions' names. */
    private static JsonObject listed(Store store, JsonObject order) {
        JsonObject out = Store.pick(order, "id", "order_no", "status", "pay_status", "deliver_status", "amount");
        out.addProperty("total_num", Store.text(order, "total_num"));
        JsonObject m = merchantOf(store, order);
        out.addProperty("merchant_username", Store.text(m, "title"));
        out.addProperty("merchant_logo", Store.text(m, "logo"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("goods_title", Store.text(line, "title"));
            item.addProperty("goods_image", Store.text(line, "image"));
            item.addProperty("goods_price", Store.text(line, "price"));
            item.addProperty("goods_num", Store.text(line, "num"));
            item.addProperty("rgoods_price", String.valueOf(Math.round(Store.number(line, "price") * line.get("num").getAsInt())));
            item.addProperty("hgoods_price", "0");
            item.addProperty("goods_freight", Store.text(order, "freight"));
            item.addProperty("goods_rprice", Math.round(Store.number(line, "price")));
            lines.add(item);
        }
        out.add("order_list", lines);
        return out;
    }
}
