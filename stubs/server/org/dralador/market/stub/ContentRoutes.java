/*
 * Part of the stand-in server (see StubServer): the reading screens' endpoints on the shop json
 * host (article categories, article lists, an article, like and collect toggles, the collected
 * list) and the forum host's mobile pages, all answered from the content_* data.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Maps request paths to handlers in register through StubServer.on. Each handler reads the
 * content_* tables through s.table and s.find and wraps its result with s.answer, except forum,
 * which returns an HTML string. The like and collect toggles add or remove a row in the array that
 * s.table returns. Article pages hold 4 entries and collect pages hold 10, counted over matching
 * rows only, so page 2 of articles covers match indices 4 to 7. Specials are added only on page 1.
 */
class ContentRoutes {

    static final String JSON = "www.shop.example/json/";
    static final int PAGE_SIZE = 4;
    static final int COLLECT_PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.on(JSON + "article_cat.php", req -> s.answer(0, "", s.table("content_article_cats")));
        s.on(JSON + "article_list.php", req -> articleList(s, req));
        s.on(JSON + "article.php", req -> article(s, req));
        s.on(JSON + "article_like.php", req -> toggle(s, req, "content_likes", "liked", "like removed"));
        s.on(JSON + "article_collect.php", req -> "alist".equals(req.p("action"))
                ? collectList(s, req) : toggle(s, req, "content_collects", "collected", "collect removed"));
        s.on("bbs.shop.example/forum.php", req -> forum(s, req));
    }

    static int likeCount(StubServer s, String articleId) {
        int n = 0;
        for (JsonElement e : s.table("content_likes").getAsJsonArray()) {
            if (e.getAsJsonObject().get("article_id").getAsString().equals(articleId)) {
                n++;
            }
        }
        return n;
    }

    /** The list fields of an article: what a cube, a banner row and a collect row show. */
    static JsonObject summary(StubServer s, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"article_id", "title", "description", "file_url", "add_time", "color", "comment_size"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("like_size", String.valueOf(likeCount(s, a.get("article_id").getAsString())));
        return o;
    }

    /** Banners and specials of the category (all of them for the recommend page), then a page of articles. */
    static Object articleList(StubServer s, StubServer.Req req) {
        String cat = req.p("cat_id") == null ? "" : req.p("cat_id");
        int page = req.i("page", 1);
        JsonArray heads = new JsonArray();
        for (JsonElement e : s.table("content_head_imgs").getAsJsonArray()) {
            if (e.getAsJsonObject().get("cat_id").getAsString().equals(cat)) {
                heads.add(e);
            }
        }
        JsonArray items = new JsonArray();
        if (page == 1) {
            for (JsonElement e : s.table("content_specials").getAsJsonArray()) {
                if (e.getAsJsonObject().get("cat_id").getAsString().equals(cat)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", "special");
                    item.add("special", e);
                    items.add(item);
                }
            }
        }
        int index = 0;
        for (JsonElement e : s.table("content_articles").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String aCat = a.get("cat_id").getAsString();
            if (aCat.isEmpty() || !cat.isEmpty() && !aCat.equals(cat)) {
                continue;
            }
            if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "article");
                item.add("article", summary(s, a));
                items.add(item);
            }
            index++;
        }
        JsonObject data = new JsonObject();
        data.add("head_imgs", heads);
        data.add("list", items);
        return s.answer(0, "", data);
    }

    static Object article(StubServer s, StubServer.Req req) {
        JsonObject a = s.find("content_articles", "article_id", req.p("article_id"));
        if (a == null) {
            return s.answer(1, "The article does not exist", null);
        }
        String uid = req.p("user_id");
        JsonObject article = new JsonObject();
        for (String k : new String[]{"title", "description", "file_url", "content", "comment_size", "images"}) {
            article.add(k, a.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("article", article);
        data.addProperty("like", uid != null && s.find("content_likes", "user_id", uid, "article_id", a.get("article_id").getAsString()) != null ? 1 : 0);
        data.addProperty("collect", uid != null && s.find("content_collects", "user_id", uid, "article_id", a.get("article_id").getAsString()) != null ? 1 : 0);
        data.add("goods", a.get("goods"));
        data.add("comments", a.get("comments"));
        return s.answer(0, "", data);
    }

    /** Like and collect: the same call sets the mark and takes it away again; data 1 = now set. */
    static Object toggle(StubServer s, StubServer.Req req, String table, String on, String off) {
        String uid = req.p("user_id");
        String articleId = req.p("article_id");
        if (uid == null || uid.isEmpty()) {
            return s.answer(2, "Please log in first", null);
        }
        if (articleId == null || s.find("content_articles", "article_id", articleId) == null) {
            return s.answer(1, "The article does not exist", null);
        }
        JsonObject mark = s.find(table, "user_id", uid, "article_id", articleId);
        JsonArray rows = s.table(table).getAsJsonArray();
        if (mark != null) {
            rows.remove(mark);
            return s.answer(0, off, new com.google.gson.JsonPrimitive(0));
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid);
        row.addProperty("article_id", articleId);
        rows.add(row);
        return s.answer(0, on, new com.google.gson.JsonPrimitive(1));
    }

    /** The user's collected articles, newest collect first, add_time in unix seconds. */
    static Object collectList(StubServer s, StubServer.Req req) {
        String uid = req.p("user_id");
        if (uid == null || uid.isEmpty()) {
            return s.answer(2, "Please log in first", null);
        }
        int page = req.i("page", 1);
        JsonArray rows = s.table("content_collects").getAsJsonArray();
        JsonArray out = new JsonArray();
        int index = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i).getAsJsonObject();
            if (!r.get("user_id").getAsString().equals(uid)) {
                continue;
            }
            if (index >= (page - 1) * COLLECT_PAGE_SIZE && index < page * COLLECT_PAGE_SIZE) {
                JsonObject o = summary(s, s.find("content_articles", "article_id", r.get("article_id").getAsString()));
                long seconds = LocalDate.parse(o.get("add_time").getAsString()).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
                o.addProperty("add_time", String.valueOf(seconds));
                out.add(o);
            }
            index++;
        }
        return s.answer(0, "", out);
    }

    /** The forum's mobile pages: the index with its counts and boards, a board, a board group. */
    static Object forum(StubServer s, StubServer.Req req) {
        JsonObject f = s.table("content_forum").getAsJsonObject();
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Forum</title></head><body>");
        if (req.p("fid") != null) {
            JsonObject board = board(f, req.p("fid"));
            if (board == null) {
                return "<html><body><p>No such board</p></body></html>";
            }
            b.append("<h2>").append(board.get("name").getAsString()).append("</h2><ul>");
            for (JsonElement t : board.getAsJsonArray("threads")) {
                b.append("<li>").append(t.getAsString()).append("</li>");
            }
            b.append("</ul>");
        } else if (req.p("gid") != null) {
            JsonObject group = f.getAsJsonObject("groups").getAsJsonObject(req.p("gid"));
            if (group == null) {
                return "<html><body><p>No such group</p></body></html>";
            }
            b.append("<h2>").append(group.get("name").getAsString()).append("</h2>");
            for (JsonElement fid : group.getAsJsonArray("fids")) {
                boardLink(b, board(f, fid.getAsString()));
            }
        } else {
            b.append("<div class=\"stats\">今日").append(f.get("today").getAsInt()).append("<span class=\"pipe\">|</span>会员")
                    .append(f.get("members").getAsInt()).append("<span class=\"pipe\">|</span>在线")
                    .append(f.get("online").getAsInt()).append("</div>");
            for (JsonElement e : f.getAsJsonArray("boards")) {
                boardLink(b, e.getAsJsonObject());
            }
        }
        return b.append("</body></html>").toString();
    }

    static JsonObject board(JsonObject forum, String fid) {
        for (JsonElement e : forum.getAsJsonArray("boards")) {
            if (e.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void boardLink(StringBuilder b, JsonObject board) {
        b.append("<p><a href=\"http://bbs.shop.example/forum.php?mod=forumdisplay&fid=").append(board.get("fid").getAsString())
                .append("&mobile=1\">").append(board.get("name").getAsString()).append("</a> <font class=\"xg1\">(")
                .append(board.get("posts").getAsInt()).append(")</font></p>");
    }
}
