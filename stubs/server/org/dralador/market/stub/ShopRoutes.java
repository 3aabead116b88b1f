/*
 * Part of the stand-in server (see StubServer): the shop area. Home page, categories, goods lists
 * and search, goods with price, collect and comments, stores (search, home, category, resume,
 * follow) and adding to the cart. Data: stubs/server/data/shop.json (shop_* tables); cart/add
 * writes the "cart" rows of stubs/server/data/trade.json, which the trade routes list and change.
 */
package org.dralador.market.stub;

import static org.dralador.market.stub.StubServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ShopRoutes {

    static final String API = "203.0.113.10/api/";
    static final String JSON = "www.shop.example/json/";
    static final int PAGE_SIZE = 10;

    static void register(final StubServer s) {
        s.on(API + "v1/home/index", req -> {
            JsonObject home = s.table("shop_home").getAsJsonObject();
            JsonObject data = new JsonObject();
            int page = req.i("page", 1);
            List<JsonObject> onSale = new ArrayList<>();
            for (JsonObject g : goods(s)) {
                if (onSale(g)) {
                    onSale.add(g);
                }
            }
            onSale.sort(Comparator.comparing((JsonObject g) -> g.get("add_time").getAsString()).reversed());
            data.add("goods", brief(page(onSale, page - 1)));
            for (String k : new String[]{"banners", "ads", "stores", "adsbig"}) {
                data.add(k, home.get(k));
            }
            data.add("news", brief(onSale.subList(0, Math.min(4, onSale.size()))));
            return s.answer(0, "ok", data);
        });
        s.on(JSON + "v2/category_fix.php", req -> s.answer(0, "ok", s.table("shop_categories")));
        s.on(JSON + "goodsList_fix.php", req -> goodsList(s, req, g -> g.get("cat_id").getAsString().equals(req.p("cat_id"))));
        s.on(JSON + "search_fix.php", req -> goodsList(s, req, g -> {
            String key = req.p("key") == null ? "" : req.p("key").toLowerCase();
            return g.get("goods_name").getAsString().toLowerCase().contains(key) || g.get("keywords").getAsString().contains(key);
        }));
        s.on(JSON + "goods_fix.php", req -> {
            JsonObject g = find(goods(s), "goods_id", req.p("goods_id"));
            if (g == null) {
                return new JsonObject();
            }
            JsonObject goods = new JsonParser().parse(g.toString()).getAsJsonObject();
            JsonObject store = find(stores(s), "supplier_id", g.get("supplier_id").getAsString());
            goods.addProperty("tel", store == null ? "" : store.get("tel").getAsString());
            goods.addProperty("shopname", store == null ? "" : store.get("supplier_name").getAsString());
            goods.addProperty("shop_logo", store == null ? "" : store.get("logo_path").getAsString());
            JsonArray gallery = new JsonArray();
            for (JsonElement url : g.getAsJsonArray("gallery")) {
                JsonObject img = new JsonObject();
                img.add("img_url", url);
                gallery.add(img);
            }
            goods.remove("gallery");
            JsonObject info = new JsonObject();
            info.add("goods", goods);
            info.add("goods_gallery", gallery);
            info.addProperty("sales_volume", g.get("goods_sales").getAsString());
            info.addProperty("is_collect_goods", req.p("user_id") != null
                    && findCollect(s, req.p("user_id"), g.get("goods_id").getAsString()) != null);
            return info;
        });
        s.on(JSON + "InserCollect.php", req -> {
            JsonObject o = new JsonObject();
            if (empty(req.p("uid")) || find(goods(s), "goods_id", req.p("id")) == null) {
                o.addProperty("code", 0);
                o.addProperty("info", "collect failed");
                return o;
            }
            // The goods screen sends this call for both collecting and taking out: it toggles.
            JsonObject c = findCollect(s, req.p("uid"), req.p("id"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("uid", req.p("uid"));
                c.addProperty("goods_id", req.p("id"));
                s.table("shop_collects").getAsJsonArray().add(c);
            } else {
                s.table("shop_collects").getAsJsonArray().remove(c);
            }
            o.addProperty("code", 1);
            o.addProperty("info", "done");
            return o;
        });
        s.on(JSON + "myCollect.php", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("shop_collects").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = find(goods(s), "goods_id", c.get("goods_id").getAsString());
                if (c.get("uid").getAsString().equals(req.p("uid")) && g != null) {
                    list.add(listItem(g));
                }
            }
            return toArray(page(list, req.i("page", 0)));
        });
        s.on(JSON + "del_collect_goods.php", req -> {
            JsonObject c = findCollect(s, req.p("uid"), req.p("goods_id"));
            if (c != null) {
                s.table("shop_collects").getAsJsonArray().remove(c);
            }
            return s.answer(c != null ? 1 : 0, c != null ? "deleted" : "not collected", null);
        });
        s.on(API + "v1/goods/price", req -> {
            double shop = 0;
            double market = 0;
            for (JsonElement e : new JsonParser().parse(req.p("data")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = find(goods(s), "goods_id", item.get("goods_id").getAsString());
                if (g == null) {
                    return s.answer(1, "goods not found", null);
                }
                int n = Integer.parseInt(item.get("val").getAsString());
                shop += n * g.get("shop_price").getAsDouble();
                market += n * g.get("market_price").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_shop_price", String.format("%.2f", shop));
            data.addProperty("total_market_price", String.format("%.2f", market));
            data.addProperty("save_rate", market == 0 ? "0" : String.valueOf(Math.round(100 - shop * 100 / market)));
            return s.answer(0, "ok", data);
        });
        s.on(API + "v1/cart/add", req -> {
            JsonObject g = find(goods(s), "goods_id", req.p("goods_id"));
            int number = req.i("number", 0);
            if (empty(req.p("user_id"))) {
                return s.answer(1, "please log in", null);
            }
            if (g == null || !onSale(g) || number <= 0) {
                return s.answer(1, "goods can't be bought", null);
            }
            JsonArray cart = s.table("cart").getAsJsonArray();
            JsonObject line = null;
            int rec = 0;
            for (JsonElement e : cart) {
                JsonObject c = e.getAsJsonObject();
                rec = Math.max(rec, Integer.parseInt(c.get("rec_id").getAsString()));
                if (c.get("user_id").getAsString().equals(req.p("user_id")) && c.get("goods_id").getAsString().equals(req.p("goods_id"))) {
                    line = c;
                }
            }
            int total = number + (line == null ? 0 : line.get("number").getAsInt());
            if (total > g.get("goods_number").getAsInt()) {
                return s.answer(1, "not enough stock", null);
            }
            if (line == null) {
                // A cart row as the trade routes keep it (stubs/server/data/trade.json "cart").
                JsonObject store = find(stores(s), "supplier_id", g.get("supplier_id").getAsString());
                line = new JsonObject();
                line.addProperty("rec_id", String.valueOf(rec + 1));
                line.addProperty("user_id", req.p("user_id"));
                for (String k : new String[]{"goods_id", "goods_name", "goods_thumb", "shop_price", "supplier_id"}) {
                    line.add(k, g.get(k));
                }
                line.add("supplier_name", store.get("supplier_name"));
                line.addProperty("stock", g.get("goods_number").getAsInt());
                line.addProperty("is_select", "1");
                line.addProperty("status", 0);
                cart.add(line);
            }
            line.addProperty("number", total);
            return s.answer(0, "added to the cart", null);
        });
        s.on(JSON + "goods_comment.php", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("shop_comments").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("goods_id").getAsString().equals(req.p("goods_id")) && "1".equals(c.get("status").getAsString())) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on(JSON + "insertComment.php", req -> {
            JsonObject o = new JsonObject();
            if (empty(req.p("uid")) || empty(req.p("content")) || find(goods(s), "goods_id", req.p("goods_id")) == null) {
                o.addProperty("code", 0);
                o.addProperty("info", "comment not accepted");
                return o;
            }
            JsonObject c = new JsonObject();
            c.addProperty("goods_id", req.p("goods_id"));
            c.addProperty("uid", req.p("uid"));
            JsonObject user = s.table("account_users") == null ? null : s.find("account_users", "user_id", req.p("uid"));
            c.addProperty("user_name", user == null ? "user" + req.p("uid") : user.get("user_name").getAsString());
            c.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            c.addProperty("content", req.p("content"));
            c.addProperty("comment_rank", req.p("comment_rank"));
            c.addProperty("status", "1");
            s.table("shop_comments").getAsJsonArray().add(c);
            o.addProperty("code", 1);
            o.addProperty("info", "comment posted");
            return o;
        });
        s.on(JSON + "myComment.php", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("shop_comments").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = find(goods(s), "goods_id", c.get("goods_id").getAsString());
                if (c.get("uid").getAsString().equals(req.p("uid")) && g != null) {
                    JsonObject m = brief(g);
                    m.add("content", c.get("content"));
                    m.add("status", c.get("status"));
                    list.add(m);
                }
            }
            return toArray(page(list, req.i("page", 0)));
        });
        s.on(JSON + "user_stores_fix.php", req -> {
            String uid = req.p("user_id");
            String sid = req.p("supplier_id");
            if (empty(uid) || find(stores(s), "supplier_id", sid) == null) {
                return s.answer(1, "store not found", null);
            }
            JsonObject f = findFollow(s, uid, sid);
            if ("follow".equals(req.p("act")) && f == null) {
                f = new JsonObject();
                f.addProperty("user_id", uid);
                f.addProperty("supplier_id", sid);
                s.table("shop_follows").getAsJsonArray().add(f);
            } else if ("del".equals(req.p("act")) && f != null) {
                s.table("shop_follows").getAsJsonArray().remove(f);
            }
            return s.answer(0, "follow".equals(req.p("act")) ? "followed" : "unfollowed", null);
        });
        s.on(API + "v1/store/search", req -> {
            String key = req.p("keyword") == null ? "" : req.p("keyword").toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : stores(s)) {
                if (st.get("supplier_name").getAsString().toLowerCase().contains(key) || st.get("keyword").getAsString().contains(key)) {
                    list.add(supplier(s, st, req.p("user_id"), 3, null, null, null));
                }
            }
            // Pages of 3 stores: the store list takes a shorter first page as the last one.
            return s.answer(0, "ok", toArray(page(list, req.i("page", 1) - 1, 3)));
        });
        s.on(API + "v1/store/collection", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("shop_follows").getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject st = find(stores(s), "supplier_id", f.get("supplier_id").getAsString());
                if (f.get("user_id").getAsString().equals(req.p("user_id")) && st != null) {
                    list.add(supplier(s, st, req.p("user_id"), 3, null, null, null));
                }
            }
            return s.answer(0, "ok", toArray(page(list, req.i("page", 1) - 1)));
        });
        s.on(API + "v2/store/show", req -> {
            JsonObject st = find(stores(s), "supplier_id", req.p("supplier_id"));
            if (st == null) {
                return s.answer(1, "store not found", null);
            }
            JsonObject out = supplier(s, st, req.p("user_id"), -1, req.p("cat_id"), req.p("field"), req.p("order"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : out.getAsJsonArray("goods_list")) {
                all.add(e.getAsJsonObject());
            }
            out.add("goods_list", toArray(page(all, req.i("page", 1) - 1)));
            return s.answer(0, "ok", out);
        });
        s.on(API + "v1/store/category", req -> {
            JsonObject st = find(stores(s), "supplier_id", req.p("supplier_id"));
            return s.answer(st == null ? 1 : 0, "ok", st == null ? new JsonArray() : st.get("categories"));
        });
        s.on(API + "v1/store/info", req -> {
            JsonObject st = find(stores(s), "supplier_id", req.p("supplier_id"));
            if (st == null) {
                return s.answer(1, "store not found", null);
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"supplier_name", "logo_file", "supplier_desc", "add_time", "region", "address", "tel"}) {
                info.add(k, st.get(k));
            }
            return s.answer(0, "ok", info);
        });
        s.on(JSON + "supplier_fix.php", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject g : goods(s)) {
                if (g.get("supplier_id").getAsString().equals(req.p("suppId")) && onSale(g)) {
                    result.add(brief(g));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("error", 0);
            o.add("result", result);
            return o;
        });
    }

    interface Filter {
        boolean accept(JsonObject goods);
    }

    /** Goods on sale that pass the filter, sorted by field and order, one page (from 0). */
    static JsonObject goodsList(StubServer s, StubServer.Req req, Filter filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods(s)) {
            if (onSale(g) && filter.accept(g)) {
                list.add(listItem(g));
            }
        }
        sort(list, req.p("field"), req.p("order"));
        return s.answer(0, "ok", toArray(page(list, req.i("page", 0))));
    }

    static void sort(List<JsonObject> list, String field, String order) {
        if (empty(field) || list.isEmpty() || !list.get(0).has(field)) {
            return;
        }
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(field).getAsDouble());
        if (field.equals("add_time")) {
            c = Comparator.comparing(g -> g.get(field).getAsString());
        }
        list.sort("desc".equals(order) ? c.reversed() : c);
    }

    /** A store as SupplierData: its fields, is_collection and its goods (at most max, -1 all). */
    static JsonObject supplier(StubServer s, JsonObject st, String uid, int max, String catId, String field, String order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"supplier_id", "supplier_name", "tel", "logo_file", "banner_file", "keyword"}) {
            o.add(k, st.get(k));
        }
        o.addProperty("is_collection", uid != null && findFollow(s, uid, st.get("supplier_id").getAsString()) != null ? "1" : "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods(s)) {
            if (g.get("supplier_id").equals(st.get("supplier_id")) && onSale(g)
                    && (empty(catId) || catId.equals(g.get("store_cat_id").getAsString()))) {
                JsonObject d = brief(g);
                for (String k : new String[]{"goods_number", "click_count", "add_time", "goods_sales"}) {
                    d.add(k, g.get(k));
                }
                d.add("sales_number", g.get("goods_sales"));
                list.add(d);
            }
        }
        sort(list, field, order);
        o.add("goods_list", toArray(max < 0 ? list : list.subList(0, Math.min(max, list.size()))));
        return o;
    }

    static List<JsonObject> goods(StubServer s) {
        return list(s.table("shop_goods").getAsJsonArray());
    }

    static List<JsonObject> stores(StubServer s) {
        return list(s.table("shop_stores").getAsJsonArray());
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static boolean onSale(JsonObject g) {
        return "1".equals(g.get("is_on_sale").getAsString()) && "0".equals(g.get("is_delete").getAsString());
    }

    static JsonObject brief(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "goods_thumb", "shop_price"}) {
            o.add(k, g.get(k));
        }
        return o;
    }

    static JsonArray brief(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            a.add(brief(g));
        }
        return a;
    }

    static JsonObject listItem(JsonObject g) {
        JsonObject o = brief(g);
        for (String k : new String[]{"is_new", "is_hot", "click_count", "goods_number", "add_time"}) {
            o.add(k, g.get(k));
        }
        o.addProperty("goods_stock", g.get("goods_number").getAsInt());
        return o;
    }

    static <T> List<T> page(List<T> list, int page) {
        return page(list, page, PAGE_SIZE);
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static JsonObject findCollect(StubServer s, String uid, String goodsId) {
        return s.find("shop_collects", "uid", uid, "goods_id", goodsId);
    }

    static JsonObject findFollow(StubServer s, String uid, String supplierId) {
        return s.find("shop_follows", "user_id", uid, "supplier_id", supplierId);
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
