/*
 * Part of the stand-in server (see StubServer): cart, checkout, orders, payment-free order
 * actions, logistics, refunds, addresses and regions. Data: stubs/server/data/trade.json
 * ("cart" holds the cart rows that the goods screen's cart/add also writes); buy-now goods and
 * the stores' phone numbers are read from shop's "shop_goods" and "shop_stores".
 */
package org.dralador.market.stub;

import static org.dralador.market.stub.StubServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TradeRoutes {

    private static final String API = "203.0.113.10/api/v1/";
    private static final String SHOP = "www.shop.example/json/";
    private static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.on(API + "cart/show", r -> cartShow(s, r));
        s.on(API + "cart/update", r -> cartUpdate(s, r));
        s.on(API + "cart/delete", r -> cartDelete(s, r));
        s.on(API + "cart/select", r -> cartSelect(s, r));
        s.on(API + "checkout", r -> checkout(s, r));
        s.on(API + "order/add", r -> orderAdd(s, r));
        s.on(SHOP + "orderList_fix.php", r -> orderList(s, r));
        s.on(SHOP + "v2/orderDetail_fix.php", r -> orderDetail(s, r));
        s.on(SHOP + "cancelOrder_fix.php", r -> orderAction(s, r, true));
        s.on(SHOP + "confirmReceipt_fix.php", r -> orderAction(s, r, false));
        s.on(API + "express/info", r -> expressInfo(s, r));
        s.on(API + "address/list", r -> addressList(s, r));
        s.on(API + "address/add", r -> addressSave(s, r, null));
        s.on(API + "address/edit", r -> addressSave(s, r, r.p("address_id")));
        s.on(API + "address/destroy", r -> addressDestroy(s, r));
        s.on(SHOP + "cityList.php", r -> regions(s, r));
        s.on(API + "refund/list", r -> refundList(s, r));
        s.on(API + "refund/add", r -> refundAdd(s, r));
        s.on(API + "refund/store", r -> refundStore(s, r));
        s.on(API + "refund/address", r -> refundAddress(s, r));
        s.on(API + "refund/express", r -> refundExpress(s, r));
        s.on(API + "refund/show", r -> refundShow(s, r));
    }

    // ---- helpers

    private static JsonArray arr(StubServer s, String name) {
        return s.table(name).getAsJsonArray();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> mine(JsonArray a, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (uid != null && uid.equals(str(e.getAsJsonObject(), "user_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String nextId(JsonArray a, String k, int start) {
        int max = start;
        for (JsonElement e : a) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), k)));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static double num(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray param(StubServer.Req r, String k) {
        String v = r.p(k);
        return v == null || v.isEmpty() ? new JsonArray() : new JsonParser().parse(v).getAsJsonArray();
    }

    private static boolean selected(JsonObject row) {
        return "1".equals(str(row, "is_select")) && row.get("status").getAsInt() == 0;
    }

    // ---- cart

    private static JsonObject goodsData(JsonObject row) {
        JsonObject g = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "goods_thumb", "shop_price", "rec_id", "is_select"}) {
            g.addProperty(k, str(row, k));
        }
        g.addProperty("cart_goods_number", str(row, "number"));
        g.addProperty("status", row.get("status").getAsInt());
        return g;
    }

    /** Rows grouped by supplier, in the order the suppliers first appear. */
    private static List<List<JsonObject>> bySupplier(List<JsonObject> rows) {
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonObject row : rows) {
            List<JsonObject> group = null;
            for (List<JsonObject> g : groups) {
                if (str(g.get(0), "supplier_id").equals(str(row, "supplier_id"))) {
                    group = g;
                }
            }
            if (group == null) {
                group = new ArrayList<>();
                groups.add(group);
            }
            group.add(row);
        }
        return groups;
    }

    private static Object cartShow(StubServer s, StubServer.Req r) {
        List<JsonObject> rows = mine(arr(s, "cart"), r.p("user_id"));
        JsonArray suppliers = new JsonArray();
        double amount = 0;
        for (List<JsonObject> group : bySupplier(rows)) {
            JsonObject supp = new JsonObject();
            supp.addProperty("supplier_id", str(group.get(0), "supplier_id"));
            supp.addProperty("supplier_name", str(group.get(0), "supplier_name"));
            JsonArray goods = new JsonArray();
            for (JsonObject row : group) {
                goods.add(goodsData(row));
                if (selected(row)) {
                    amount += num(str(row, "shop_price")) * row.get("number").getAsInt();
                }
            }
            supp.add("goods_list", goods);
            suppliers.add(supp);
        }
        JsonObject total = new JsonObject();
        total.addProperty("goods_amount", money(amount));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("supplier_list", suppliers);
        return rows.isEmpty() ? s.answer(1, "The cart is empty", data) : s.answer(0, "OK", data);
    }

    private static Object cartUpdate(StubServer s, StubServer.Req r) {
        JsonObject row = find(arr(s, "cart"), "rec_id", r.p("rec_id"));
        int number = r.i("number", 0);
        if (row == null || !str(row, "user_id").equals(r.p("user_id"))) {
            return s.answer(1, "The cart has no such goods", null);
        }
        if (number < 1) {
            return s.answer(1, "The count can't go below 1", null);
        }
        if (row.has("stock") && number > row.get("stock").getAsInt()) {
            return s.answer(3, "Not enough in stock", null);
        }
        row.addProperty("number", number);
        return s.answer(0, "OK", null);
    }

    private static Object cartDelete(StubServer s, StubServer.Req r) {
        JsonObject row = find(arr(s, "cart"), "rec_id", r.p("rec_id"));
        if (row == null) {
            return s.answer(1, "The cart has no such goods", null);
        }
        arr(s, "cart").remove(row);
        return s.answer(0, "OK", null);
    }

    private static Object cartSelect(StubServer s, StubServer.Req r) {
        String recId = r.p("rec_id");
        List<JsonObject> rows = mine(arr(s, "cart"), r.p("user_id"));
        boolean any = false;
        for (JsonObject row : rows) {
            if ((recId == null || recId.equals(str(row, "rec_id"))) && row.get("status").getAsInt() == 0) {
                row.addProperty("is_select", "1".equals(r.p("select")) ? "1" : "0");
                any = true;
            }
        }
        return any ? s.answer(0, "OK", null) : s.answer(1, "Nothing to select", null);
    }

    // ---- checkout and orders

    /**
     * The goods param as cart rows at the asked counts: the user's cart row where there is one, else
     * (buy now) the goods on sale in shop's data. Null if any is missing, off sale or short of stock.
     */
    private static List<JsonObject> checkoutRows(StubServer s, StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : param(r, "goods")) {
            String goodsId = str(e.getAsJsonObject(), "goods_id");
            int number = (int) num(str(e.getAsJsonObject(), "val"));
            JsonObject row = null;
            for (JsonObject c : mine(arr(s, "cart"), r.p("user_id"))) {
                if (goodsId.equals(str(c, "goods_id")) && c.get("status").getAsInt() == 0) {
                    row = copy(c);
                }
            }
            JsonObject goods = find(arr(s, "shop_goods"), "goods_id", goodsId);
            if (row == null && goods != null && ShopRoutes.onSale(goods)) {
                row = new JsonObject();
                for (String k : new String[]{"goods_id", "goods_name", "goods_thumb", "shop_price", "supplier_id"}) {
                    row.addProperty(k, str(goods, k));
                }
                row.addProperty("supplier_name", str(find(arr(s, "shop_stores"), "supplier_id", str(goods, "supplier_id")), "supplier_name"));
                row.addProperty("stock", (int) num(str(goods, "goods_number")));
                row.addProperty("status", 0);
            }
            if (row == null || number < 1 || (row.has("stock") && number > row.get("stock").getAsInt())) {
                return null;
            }
            row.addProperty("number", number);
            rows.add(row);
        }
        return rows.isEmpty() ? null : rows;
    }

    private static JsonObject addressOf(StubServer s, String uid, String addressId) {
        List<JsonObject> list = mine(arr(s, "trade_addresses"), uid);
        for (JsonObject a : list) {
            if (addressId != null && addressId.equals(str(a, "address_id"))) {
                return a;
            }
        }
        for (JsonObject a : list) {
            if ("1".equals(str(a, "is_default"))) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject express(StubServer s, StubServer.Req r, String supplierId) {
        JsonArray options = arr(s, "trade_express");
        for (JsonElement e : param(r, "express")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject chosen = find(options, "shipping_id", str(o, "shipping_id"));
            if (supplierId.equals(str(o, "supplier_id")) && chosen != null) {
                return chosen;
            }
        }
        return options.get(0).getAsJsonObject();
    }

    private static Object checkout(StubServer s, StubServer.Req r) {
        List<JsonObject> rows = checkoutRows(s, r);
        if (rows == null) {
            return s.answer(2, "Nothing to check out", null);
        }
        JsonObject address = addressOf(s, r.p("user_id"), r.p("address_id"));
        if (address == null) {
            return s.answer(3, "Please add a delivery address", null);
        }
        JsonArray suppliers = new JsonArray();
        double total = 0;
        for (List<JsonObject> group : bySupplier(rows)) {
            String supplierId = str(group.get(0), "supplier_id");
            JsonObject exp = express(s, r, supplierId);
            JsonObject supp = new JsonObject();
            supp.addProperty("supplier_id", supplierId);
            supp.addProperty("supplier_name", str(group.get(0), "supplier_name"));
            supp.addProperty("shipping_id", str(exp, "shipping_id"));
            supp.addProperty("express_fee", str(exp, "fee"));
            JsonArray goods = new JsonArray();
            double price = 0;
            int count = 0;
            for (JsonObject row : group) {
                goods.add(goodsData(row));
                price += num(str(row, "shop_price")) * row.get("number").getAsInt();
                count += row.get("number").getAsInt();
            }
            supp.add("goods_list", goods);
            supp.add("express_list", arr(s, "trade_express"));
            supp.addProperty("suppliers_goods_price", money(price));
            supp.addProperty("suppliers_goods_number", String.valueOf(count));
            suppliers.add(supp);
            total += price + num(str(exp, "fee"));
        }
        JsonObject data = new JsonObject();
        data.add("address", addressData(s, address));
        data.addProperty("total_goods_price", money(total));
        data.add("suppliers", suppliers);
        data.add("payment_list", arr(s, "trade_payments"));
        return s.answer(0, "OK", data);
    }

    private static Object orderAdd(StubServer s, StubServer.Req r) {
        List<JsonObject> rows = checkoutRows(s, r);
        JsonObject payment = find(arr(s, "trade_payments"), "pay_id", r.p("pay_id"));
        JsonObject address = find(arr(s, "trade_addresses"), "address_id", r.p("address_id"));
        if (rows == null) {
            return s.answer(2, "Nothing to check out", null);
        }
        if (address == null || !str(address, "user_id").equals(r.p("user_id"))) {
            return s.answer(1, "Please choose a delivery address", null);
        }
        if (payment == null) {
            return s.answer(1, "Please choose a payment method", null);
        }
        JsonArray orders = arr(s, "trade_orders");
        JsonArray ids = new JsonArray();
        String firstSn = null;
        long fen = 0;
        for (List<JsonObject> group : bySupplier(rows)) {
            JsonObject exp = express(s, r, str(group.get(0), "supplier_id"));
            JsonObject order = new JsonObject();
            String id = nextId(orders, "order_id", 1000);
            order.addProperty("order_id", id);
            order.addProperty("order_sn", "2026" + id);
            order.addProperty("user_id", r.p("user_id"));
            order.addProperty("supplier_id", str(group.get(0), "supplier_id"));
            order.addProperty("referer", str(group.get(0), "supplier_name"));
            order.addProperty("order_status", "0");
            order.addProperty("pay_status", "0");
            order.addProperty("shipping_status", "0");
            order.addProperty("pay_id", str(payment, "pay_id"));
            order.addProperty("pay_code", str(payment, "pay_code"));
            order.addProperty("shipping_fee", str(exp, "fee"));
            order.addProperty("shipping_express", str(exp, "shipping_name"));
            JsonObject to = new JsonObject();
            to.addProperty("consignee", str(address, "consignee"));
            to.addProperty("mobile", str(address, "mobile"));
            to.addProperty("address", str(address, "address"));
            order.add("shipping_address", to);
            JsonArray goods = new JsonArray();
            double amount = 0;
            for (JsonObject row : group) {
                JsonObject g = new JsonObject();
                g.addProperty("goods_id", str(row, "goods_id"));
                g.addProperty("goods_name", str(row, "goods_name"));
                g.addProperty("goods_thumb", str(row, "goods_thumb"));
                g.addProperty("goods_price", str(row, "shop_price"));
                g.addProperty("goods_number", str(row, "number"));
                goods.add(g);
                amount += num(str(row, "shop_price")) * row.get("number").getAsInt();
                for (JsonObject c : mine(arr(s, "cart"), r.p("user_id"))) {
                    if (str(c, "goods_id").equals(str(row, "goods_id"))) {
                        arr(s, "cart").remove(c);
                    }
                }
            }
            order.add("goods_list", goods);
            order.addProperty("goods_amount", money(amount));
            orders.add(order);
            ids.add(id);
            firstSn = firstSn == null ? str(order, "order_sn") : firstSn;
            fen += Math.round((amount + num(str(exp, "fee"))) * 100);
        }
        JsonObject data = new JsonObject();
        data.add("order_id_list", ids);
        data.addProperty("order_id", ids.get(0).getAsString());
        data.addProperty("order_sn", firstSn);
        // In fen: the app hands this number to the payment SDK as the bill's total.
        data.addProperty("total_goods_price", String.valueOf(fen));
        return s.answer(0, "OK", data);
    }

    private static boolean ofType(JsonObject o, int type) {
        boolean paid = "2".equals(str(o, "pay_status"));
        switch (type) {
            case 1:
                return "0".equals(str(o, "order_status")) && !paid;
            case 2:
                return paid && "0".equals(str(o, "shipping_status")) && !"2".equals(str(o, "order_status"));
            case 3:
                return "1".equals(str(o, "shipping_status"));
            default:
                return true;
        }
    }

    private static JsonObject listItem(StubServer s, JsonObject o) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"order_id", "supplier_id", "referer", "shipping_fee", "order_status",
                "shipping_status", "pay_status"}) {
            item.addProperty(k, str(o, k));
        }
        item.addProperty("count_amount", money(num(str(o, "goods_amount")) + num(str(o, "shipping_fee"))));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject g = copy(e.getAsJsonObject());
            g.addProperty("back", backState(s, o, str(g, "goods_id")));
            goods.add(g);
        }
        item.add("goods_list", goods);
        return item;
    }

    /** 1 a refund was asked for, 2 it may be asked for (paid), 3 neither. */
    private static int backState(StubServer s, JsonObject order, String goodsId) {
        for (JsonElement e : arr(s, "trade_refunds")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "order_id").equals(str(order, "order_id")) && str(b, "goods_id").equals(goodsId)
                    && b.get("status_back").getAsInt() != 6) {
                return 1;
            }
        }
        return "2".equals(str(order, "pay_status")) ? 2 : 3;
    }

    private static Object orderList(StubServer s, StubServer.Req r) {
        List<JsonObject> all = mine(arr(s, "trade_orders"), r.p("uid"));
        JsonArray page = new JsonArray();
        int type = r.i("orderType", 0);
        int skip = r.i("page", 0) * PAGE_SIZE;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (ofType(all.get(i), type) && skip-- <= 0 && page.size() < PAGE_SIZE) {
                page.add(listItem(s, all.get(i)));
            }
        }
        return s.answer(0, "OK", page);
    }

    private static Object orderDetail(StubServer s, StubServer.Req r) {
        JsonObject o = find(arr(s, "trade_orders"), "order_id", r.p("order_id"));
        if (o == null) {
            return s.answer(1, "No such order", null);
        }
        JsonObject d = listItem(s, o);
        for (String k : new String[]{"order_sn", "confirm_time", "pay_time", "shipping_time", "invoice_no",
                "shipping_express", "pay_id", "pay_code"}) {
            d.addProperty(k, str(o, k));
        }
        d.addProperty("count_goods_amount", str(o, "goods_amount"));
        d.add("payment_list", arr(s, "trade_payments"));
        d.add("shipping_address", o.get("shipping_address"));
        return s.answer(0, "OK", d);
    }

    private static Object orderAction(StubServer s, StubServer.Req r, boolean cancel) {
        JsonObject o = find(arr(s, "trade_orders"), "order_sn", r.p("order_sn"));
        if (o == null || !str(o, "user_id").equals(r.p("user_id"))) {
            return s.answer(1, "No such order", null);
        }
        if (cancel) {
            if (!"0".equals(str(o, "order_status")) || "2".equals(str(o, "pay_status"))) {
                return s.answer(1, "The order can no longer be cancelled", null);
            }
            o.addProperty("order_status", "2");
            return s.answer(0, "Order cancelled", null);
        }
        if (!"1".equals(str(o, "shipping_status"))) {
            return s.answer(1, "The order is not shipped yet", null);
        }
        o.addProperty("shipping_status", "2");
        return s.answer(0, "Receipt confirmed", null);
    }

    private static Object expressInfo(StubServer s, StubServer.Req r) {
        JsonObject o = find(arr(s, "trade_orders"), "order_sn", r.p("order_sn"));
        if (o == null || str(o, "invoice_no").isEmpty()) {
            return s.answer(1, "No tracking yet", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("express_name", str(o, "shipping_express"));
        d.addProperty("express_sn", str(o, "invoice_no"));
        d.addProperty("express_state", str(o, "express_state"));
        d.addProperty("express_number", str(o, "express_number"));
        d.add("list", o.get("traces"));
        return s.answer(0, "OK", d);
    }

    // ---- addresses and regions

    private static String regionName(StubServer s, String id) {
        JsonObject region = find(arr(s, "trade_regions"), "region_id", id);
        return region == null ? "" : str(region, "region_name");
    }

    private static JsonObject addressData(StubServer s, JsonObject a) {
        JsonObject d = copy(a);
        d.remove("user_id");
        String area = (regionName(s, str(a, "province")) + " " + regionName(s, str(a, "city")) + " "
                + regionName(s, str(a, "district"))).trim();
        d.addProperty("area", area + " ");
        return d;
    }

    private static Object addressList(StubServer s, StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : mine(arr(s, "trade_addresses"), r.p("user_id"))) {
            list.add(addressData(s, a));
        }
        return s.answer(0, "OK", list);
    }

    private static Object addressSave(StubServer s, StubServer.Req r, String addressId) {
        JsonArray all = arr(s, "trade_addresses");
        String consignee = r.p("consignee");
        String mobile = r.p("mobile");
        String detail = r.p("address");
        if (consignee == null || consignee.isEmpty() || consignee.length() > 25) {
            return s.answer(1, "Wrong consignee", null);
        }
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return s.answer(1, "Wrong mobile number", null);
        }
        if (detail == null || detail.isEmpty() || detail.length() > 40 || regionName(s, r.p("city")).isEmpty()) {
            return s.answer(1, "The address is incomplete", null);
        }
        JsonObject a;
        if (addressId == null) {
            a = new JsonObject();
            a.addProperty("address_id", nextId(all, "address_id", 0));
            a.addProperty("user_id", r.p("user_id"));
            all.add(a);
        } else {
            a = find(all, "address_id", addressId);
            if (a == null || !str(a, "user_id").equals(r.p("user_id"))) {
                return s.answer(1, "No such address", null);
            }
        }
        if ("1".equals(r.p("is_default"))) {
            for (JsonObject other : mine(all, r.p("user_id"))) {
                other.addProperty("is_default", "0");
            }
        }
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "is_default"}) {
            a.addProperty(k, r.p(k) == null ? "" : r.p(k));
        }
        a.addProperty("address", detail);
        return s.answer(0, addressId == null ? "Added" : "Saved", null);
    }

    private static Object addressDestroy(StubServer s, StubServer.Req r) {
        JsonObject a = find(arr(s, "trade_addresses"), "address_id", r.p("address_id"));
        if (a == null || !str(a, "user_id").equals(r.p("user_id"))) {
            return s.answer(1, "No such address", null);
        }
        arr(s, "trade_addresses").remove(a);
        return s.answer(0, "Deleted", null);
    }

    private static Object regions(StubServer s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s, "trade_regions")) {
            JsonObject region = e.getAsJsonObject();
            if (str(region, "parent_id").equals(r.p("parent_id")) && str(region, "region_type").equals(r.p("region_type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("region_id", str(region, "region_id"));
                o.addProperty("region_name", str(region, "region_name"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- refunds

    private static Object refundList(StubServer s, StubServer.Req r) {
        List<JsonObject> all = mine(arr(s, "trade_refunds"), r.p("user_id"));
        JsonArray page = new JsonArray();
        int from = (r.i("page", 1) - 1) * PAGE_SIZE;
        for (int i = all.size() - 1 - from; i >= 0 && page.size() < PAGE_SIZE; i--) {
            JsonObject b = copy(all.get(i));
            b.remove("messages");
            page.add(b);
        }
        return s.answer(0, "OK", page);
    }

    private static JsonObject orderGoods(JsonObject order, String goodsId) {
        return order == null ? null : find(order.getAsJsonArray("goods_list"), "goods_id", goodsId);
    }

    private static Object refundAdd(StubServer s, StubServer.Req r) {
        JsonObject goods = orderGoods(find(arr(s, "trade_orders"), "order_id", r.p("order_id")), r.p("goods_id"));
        if (goods == null) {
            return s.answer(1, "The order has no such goods", null);
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"goods_thumb", "goods_name", "goods_price", "goods_number"}) {
            d.addProperty(k, str(goods, k));
        }
        return s.answer(0, "OK", d);
    }

    private static Object refundStore(StubServer s, StubServer.Req r) {
        JsonObject order = find(arr(s, "trade_orders"), "order_id", r.p("order_id"));
        JsonObject goods = orderGoods(order, r.p("goods_id"));
        int number = r.i("number", 0);
        if (goods == null || !str(order, "user_id").equals(r.p("user_id")) || !"2".equals(str(order, "pay_status"))) {
            return s.answer(1, "These goods can't be refunded", null);
        }
        if (backState(s, order, r.p("goods_id")) == 1) {
            return s.answer(1, "A refund was already asked for", null);
        }
        if (number < 1 || number > Integer.parseInt(str(goods, "goods_number"))) {
            return s.answer(1, "Wrong refund count", null);
        }
        if (r.p("desc") == null || r.p("desc").isEmpty()) {
            return s.answer(1, "Please describe the reason", null);
        }
        JsonArray refunds = arr(s, "trade_refunds");
        JsonObject b = new JsonObject();
        b.addProperty("back_id", nextId(refunds, "back_id", 0));
        b.addProperty("user_id", r.p("user_id"));
        b.addProperty("order_id", r.p("order_id"));
        b.addProperty("goods_id", r.p("goods_id"));
        b.addProperty("supplier_name", str(order, "referer"));
        b.addProperty("supplier_tel", str(find(arr(s, "shop_stores"), "supplier_id", str(order, "supplier_id")), "tel"));
        b.addProperty("goods_thumb", str(goods, "goods_thumb"));
        b.addProperty("goods_name", str(goods, "goods_name"));
        b.addProperty("goods_price", str(goods, "goods_price"));
        b.addProperty("back_goods_number", String.valueOf(number));
        b.addProperty("order_amount", money(num(str(goods, "goods_price")) * number));
        b.addProperty("status_desc", "");
        b.addProperty("status_back", 5);
        b.addProperty("status_refund", 0);
        b.addProperty("back_address", "");
        JsonArray messages = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("user", "");
        m.addProperty("title", "Refund asked");
        m.addProperty("desc", r.p("desc"));
        m.addProperty("time", now());
        messages.add(m);
        b.add("messages", messages);
        refunds.add(b);
        return s.answer(0, "Refund asked", null);
    }

    private static JsonObject refundOf(StubServer s, StubServer.Req r) {
        JsonObject b = find(arr(s, "trade_refunds"), "back_id", r.p("back_id"));
        return b == null || !str(b, "user_id").equals(r.p("user_id")) ? null : b;
    }

    private static Object refundAddress(StubServer s, StubServer.Req r) {
        JsonObject b = refundOf(s, r);
        if (b == null) {
            return s.answer(1, "No such refund", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("back_id", str(b, "back_id"));
        d.addProperty("back_address", str(b, "back_address"));
        return s.answer(0, "OK", d);
    }

    private static Object refundExpress(StubServer s, StubServer.Req r) {
        JsonObject b = refundOf(s, r);
        if (b == null || b.get("status_back").getAsInt() != 0) {
            return s.answer(1, "The return parcel can't be filled in now", null);
        }
        if (r.p("invoice_no") == null || r.p("invoice_no").isEmpty() || r.p("shipping_name") == null
                || r.p("shipping_name").isEmpty()) {
            return s.answer(1, "Please fill in the tracking number and carrier", null);
        }
        b.addProperty("invoice_no", r.p("invoice_no"));
        b.addProperty("shipping_name", r.p("shipping_name"));
        b.addProperty("status_back", 2);
        JsonObject m = new JsonObject();
        m.addProperty("user", "");
        m.addProperty("title", "Goods sent back");
        m.addProperty("desc", r.p("shipping_name") + " " + r.p("invoice_no"));
        m.addProperty("time", now());
        b.getAsJsonArray("messages").add(m);
        return s.answer(0, "Submitted", null);
    }

    private static Object refundShow(StubServer s, StubServer.Req r) {
        JsonObject b = refundOf(s, r);
        return b == null ? s.answer(1, "No such refund", new JsonArray()) : s.answer(0, "OK", b.get("messages"));
    }
}
