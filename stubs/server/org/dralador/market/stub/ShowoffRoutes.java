/*
 * Part of the stand-in server (see StubServer): the show-off community (feeds, detail, tags and
 * their comments, follows, collects, user pages, search, rankings, masters, publishing), over the
 * user rows of data/account.json. Seed data: data/showoff.json.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShowoffRoutes {

    private static final String API = "203.0.113.10/api/";
    static final String IMG = "http://203.0.113.10/uploads/";
    private static final int PAGE = 10;

    static void register(StubServer s) {
        ShowoffRoutes r = new ShowoffRoutes(s);
        s.on(API + "v3/show/recommend", r::feed);
        s.on(API + "v1/notice/index", q -> r.ok(s.table("showoff_notice")));
        s.on(API + "v2/show/find", r::find);
        s.on(API + "v1/tag/delete", r::tagLike);
        s.on(API + "v1/tag/add", r::tagAdd);
        s.on(API + "v1/tag/hot", r::tagHot);
        s.on(API + "v1/usertag/follow", r::tagFollow);
        s.on(API + "v1/user/follow", r::userFollow);
        s.on(API + "v2/user/showoff", r::hide);
        s.on(API + "v1/show/collect", r::collect);
        s.on(API + "v1/show/collectlist", r::collectList);
        s.on(API + "v1/show/report", r::report);
        s.on(API + "v1/show/delete", r::delete);
        s.on(API + "v1/show/add", r::publish);
        s.on(API + "v1/integral/add", r::points);
        s.on(API + "v1/user/show", r::userShow);
        s.on(API + "v1/user/save", r::userSave);
        s.on(API + "v1/user/top", r::top);
        s.on(API + "v1/user/vlist", r::masters);
        s.on(API + "v2/show/search", r::search);
        s.on(API + "v2/show/list", r::tagShows);
        s.on(API + "v1/comment/show", r::comments);
        s.on(API + "v2/comment/add", r::commentAdd);
        s.on("pl.youku.com/playlist/m3u8", r::playlist);
    }

    private final StubServer s;

    private ShowoffRoutes(StubServer s) {
        this.s = s;
    }

    // Answers in the app's wrapper: errcode, info, data.

    private JsonObject answer(int code, String info, JsonElement data) {
        return s.answer(code, info, data);
    }

    private JsonObject ok(JsonElement data) {
        return answer(0, "ok", data);
    }

    private JsonArray arr(String table) {
        return s.table(table).getAsJsonArray();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private boolean has(String table, String k1, String v1, String k2, String v2) {
        return s.find(table, k1, v1, k2, v2) != null;
    }

    /** Adds (on) or removes (off) the pair row. */
    private void setPair(String table, String k1, String v1, String k2, String v2, boolean on) {
        JsonObject o = s.find(table, k1, v1, k2, v2);
        if (o != null && !on) {
            arr(table).remove(o);
        } else if (o == null && on) {
            o = new JsonObject();
            o.addProperty(k1, v1);
            o.addProperty(k2, v2);
            arr(table).add(o);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long seconds(String createdAt) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdAt).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonObject o : list(arr(table))) {
            max = Math.max(max, Integer.parseInt(str(o, "id")));
        }
        return max + 1;
    }

    static String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : IMG + name;
    }

    /** The user's show-off row, or the account row of a user who has none yet (made by register). */
    private JsonObject showoffUser(String uid) {
        JsonObject u = s.find("showoff_users", "user_id", uid);
        return u != null || s.table("account_users") == null ? u : s.find("account_users", "user_id", uid);
    }

    private JsonObject user(String uid) {
        JsonObject u = showoffUser(uid);
        JsonObject account = s.table("account_users") == null ? null : s.find("account_users", "user_id", uid);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        if (u != null) {
            for (String k : new String[]{"user_name", "headimg", "flag", "signature", "alias"}) {
                o.addProperty(k, str(u, k));
            }
            if (account != null) {
                // Name, avatar and signature are the account's (user/edit changes them there).
                o.addProperty("user_name", str(account, "nickname"));
                o.addProperty("headimg", str(account, "headimg"));
                o.addProperty("signature", str(account, "signature"));
            }
            o.addProperty("is_v", u.get("is_v").getAsInt());
            o.addProperty("show_view_number", u.has("show_view_number") ? u.get("show_view_number").getAsInt() : 0);
        }
        o.addProperty("follow_size", fans(uid).size());
        return o;
    }

    private boolean gagged(String uid) {
        JsonObject u = s.find("showoff_users", "user_id", uid);
        return u != null && u.has("gagged") && u.get("gagged").getAsBoolean();
    }

    private List<String> fans(String uid) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : list(arr("showoff_follows"))) {
            if (str(o, "like_user_id").equals(uid)) {
                l.add(str(o, "user_id"));
            }
        }
        return l;
    }

    private List<String> following(String uid) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : list(arr("showoff_follows"))) {
            if (str(o, "user_id").equals(uid)) {
                l.add(str(o, "like_user_id"));
            }
        }
        return l;
    }

    private List<JsonObject> tagsOf(String showId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(arr("showoff_tags"))) {
            if (str(t, "show_id").equals(showId)) {
                l.add(t);
            }
        }
        return l;
    }

    private List<JsonObject> commentsOf(String tagId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(arr("showoff_comments"))) {
            if (str(c, "tag_id").equals(tagId)) {
                l.add(0, c);
            }
        }
        return l;
    }

    /** A tag as the app reads it: size = likes, like = whether uid likes it, its comments. */
    private JsonObject tag(JsonObject t, String uid, int commentPage) {
        JsonArray likes = t.getAsJsonArray("likes");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "tag_name", "created_at", "user_id", "show_id"}) {
            o.addProperty(k, str(t, k));
        }
        o.addProperty("size", likes.size());
        o.addProperty("like", likes.contains(new JsonPrimitive(uid)) ? 1 : 0);
        JsonObject author = user(str(t, "user_id"));
        author.addProperty("count", likesReceived(str(t, "user_id")));
        o.add("user", author);
        JsonArray likers = new JsonArray();
        for (JsonElement e : likes) {
            likers.add(user(e.getAsString()));
        }
        o.add("likes", likers);
        List<JsonObject> comments = commentsOf(str(t, "id"));
        o.addProperty("count", comments.size());
        JsonArray cs = new JsonArray();
        int from = commentPage < 1 ? 0 : (commentPage - 1) * PAGE;
        int to = commentPage < 1 ? Math.min(3, comments.size()) : Math.min(from + PAGE, comments.size());
        for (int i = from; i < to; i++) {
            JsonObject c = comments.get(i);
            JsonObject co = new JsonObject();
            co.addProperty("user_id", str(c, "user_id"));
            co.addProperty("desc", str(c, "desc"));
            co.addProperty("created_at", str(c, "created_at"));
            co.add("user", user(str(c, "user_id")));
            cs.add(co);
        }
        o.add("comment", cs);
        return o;
    }

    /** A show-off as the app reads it, with all its tags (or none when withTags is false). */
    private JsonObject show(JsonObject sh, String uid, boolean withTags) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "user_id", "created_at"}) {
            o.addProperty(k, str(sh, k));
        }
        o.addProperty("file_name", url(str(sh, "file_name")));
        o.addProperty("file_width", sh.get("file_width").getAsInt());
        o.addProperty("file_heigth", sh.get("file_heigth").getAsInt());
        o.addProperty("created_time", String.valueOf(seconds(str(sh, "created_at"))));
        JsonObject u = s.find("showoff_users", "user_id", str(sh, "user_id"));
        o.addProperty("supplier_id", u == null || str(u, "supplier_id").isEmpty() ? "0" : str(u, "supplier_id"));
        o.addProperty("collect", has("showoff_collects", "user_id", uid, "show_id", str(sh, "id")) ? 1 : 0);
        o.add("user", user(str(sh, "user_id")));
        JsonArray tags = new JsonArray();
        if (withTags) {
            for (JsonObject t : tagsOf(str(sh, "id"))) {
                tags.add(tag(t, uid, 0));
            }
        }
        o.add("tags", tags);
        return o;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> l = list(arr("showoff_shows"));
        l.sort(Comparator.comparingLong((JsonObject o) -> seconds(str(o, "created_at"))).reversed()
                .thenComparing(o -> -Integer.parseInt(str(o, "id"))));
        return l;
    }

    private boolean hasTag(String showId, String name) {
        for (JsonObject t : tagsOf(showId)) {
            if (str(t, "tag_name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    // Feed: recommend, new, like (people and tags followed), keyword (a tag); paged by time.
    private Object feed(StubServer.Req q) {
        String uid = q.p("user_id") == null ? "" : q.p("user_id");
        String type = q.p("type") == null ? "" : q.p("type");
        String keyword = q.p("keyword") == null ? "" : q.p("keyword");
        long before = q.p("time") == null ? Long.MAX_VALUE : Long.parseLong(q.p("time"));
        List<String> people = following(uid);
        JsonArray out = new JsonArray();
        for (JsonObject sh : newestFirst()) {
            String id = str(sh, "id");
            if (seconds(str(sh, "created_at")) >= before || has("showoff_hidden", "user_id", uid, "show_id", id)) {
                continue;
            }
            String followBy = null;
            String followTag = null;
            if (type.equals("recommend") && !(sh.has("recommend") && sh.get("recommend").getAsBoolean())) {
                continue;
            } else if (type.equals("keyword") && !hasTag(id, keyword)) {
                continue;
            } else if (type.equals("like")) {
                if (people.contains(str(sh, "user_id"))) {
                    followBy = "person";
                } else {
                    for (JsonObject f : list(arr("showoff_tag_follows"))) {
                        if (str(f, "user_id").equals(uid) && hasTag(id, str(f, "tag_name"))) {
                            followBy = "tag";
                            followTag = str(f, "tag_name");
                        }
                    }
                    if (followBy == null) {
                        continue;
                    }
                }
            }
            JsonObject o = show(sh, uid, true);
            if (followBy != null) {
                o.addProperty("follow_by", followBy);
            }
            if (followTag != null) {
                JsonObject tn = new JsonObject();
                tn.addProperty("tag_name", followTag);
                o.add("tag_name", tn);
            }
            out.add(o);
            if (out.size() == PAGE) {
                break;
            }
        }
        return ok(out);
    }

    private Object find(StubServer.Req q) {
        JsonObject sh = s.find("showoff_shows", "id", q.p("show_id"));
        if (sh == null) {
            return answer(2, "This show-off has been deleted", null);
        }
        String uid = q.p("user_id") == null ? "" : q.p("user_id");
        JsonObject o = show(sh, uid, false);
        List<JsonObject> tags = tagsOf(str(sh, "id"));
        int page = q.i("page", 1);
        JsonArray t = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, tags.size()); i++) {
            t.add(tag(tags.get(i), uid, 0));
        }
        o.add("tags", t);
        return ok(o);
    }

    // type like|unlike; answers the new size; a tag with no likes left is removed.
    private Object tagLike(StubServer.Req q) {
        JsonObject t = s.find("showoff_tags", "id", q.p("tag_id"));
        if (t == null) {
            return answer(1, "No such tag", null);
        }
        JsonArray likes = t.getAsJsonArray("likes");
        JsonPrimitive uid = new JsonPrimitive(q.p("user_id"));
        if ("like".equals(q.p("type"))) {
            if (!likes.contains(uid)) {
                likes.add(uid);
            }
        } else {
            likes.remove(uid);
            if (likes.size() == 0) {
                arr("showoff_tags").remove(t);
            }
        }
        return ok(new JsonPrimitive(likes.size()));
    }

    private JsonObject addTag(String uid, String showId, String name) {
        for (JsonObject t : tagsOf(showId)) {
            if (str(t, "tag_name").equals(name)) {
                if (!t.getAsJsonArray("likes").contains(new JsonPrimitive(uid))) {
                    t.getAsJsonArray("likes").add(uid);
                }
                return t;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(nextId("showoff_tags")));
        t.addProperty("show_id", showId);
        t.addProperty("user_id", uid);
        t.addProperty("tag_name", name);
        t.addProperty("created_at", now());
        JsonArray likes = new JsonArray();
        likes.add(uid);
        t.add("likes", likes);
        arr("showoff_tags").add(t);
        return t;
    }

    private Object tagAdd(StubServer.Req q) {
        String uid = q.p("user_id");
        if (gagged(uid)) {
            return answer(2, "You have been muted for breaking the rules", null);
        }
        String name = q.p("tag_name") == null ? "" : q.p("tag_name").trim();
        if (name.isEmpty() || name.length() > 12 || s.find("showoff_shows", "id", q.p("show_id")) == null) {
            return answer(1, "Invalid tag", null);
        }
        return ok(tag(addTag(uid, q.p("show_id"), name), uid, 0));
    }

    /** Tag names by the number of show-offs carrying them, most first. */
    private List<Map.Entry<String, List<String>>> tagsByUse() {
        Map<String, List<String>> m = new LinkedHashMap<>();
        for (JsonObject sh : newestFirst()) {
            for (JsonObject t : tagsOf(str(sh, "id"))) {
                m.computeIfAbsent(str(t, "tag_name"), k -> new ArrayList<>()).add(str(sh, "id"));
            }
        }
        List<Map.Entry<String, List<String>>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> b.getValue().size() - a.getValue().size());
        return l;
    }

    private Object tagHot(StubServer.Req q) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<String>> e : tagsByUse()) {
            JsonObject o = new JsonObject();
            o.addProperty("tag_name", e.getKey());
            out.add(o);
            if (out.size() == q.i("top", PAGE)) {
                break;
            }
        }
        return ok(out);
    }

    private Object tagFollow(StubServer.Req q) {
        boolean on = "follow".equals(q.p("ac"));
        setPair("showoff_tag_follows", "user_id", q.p("user_id"), "tag_name", q.p("tag_name"), on);
        return answer(0, on ? "Followed" : "Unfollowed", null);
    }

    private Object userFollow(StubServer.Req q) {
        if (q.p("user_id").equals(q.p("like_user_id"))) {
            return answer(1, "You cannot follow yourself", null);
        }
        boolean on = "on".equals(q.p("like"));
        setPair("showoff_follows", "user_id", q.p("user_id"), "like_user_id", q.p("like_user_id"), on);
        return answer(0, on ? "Followed" : "Unfollowed", null);
    }

    private Object hide(StubServer.Req q) {
        setPair("showoff_hidden", "user_id", q.p("user_id"), "show_id", q.p("show_id"), true);
        return ok(null);
    }

    private Object collect(StubServer.Req q) {
        boolean on = "on".equals(q.p("collect"));
        setPair("showoff_collects", "user_id", q.p("user_id"), "show_id", q.p("show_id"), on);
        return answer(0, on ? "Collected" : "Removed from collects", null);
    }

    private static JsonObject thumb(JsonObject sh) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(sh, "id"));
        o.addProperty("file_name", url(str(sh, "file_name")));
        return o;
    }

    private Object collectList(StubServer.Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(arr("showoff_collects"))) {
            JsonObject sh = s.find("showoff_shows", "id", str(c, "show_id"));
            if (str(c, "user_id").equals(q.p("user_id")) && sh != null) {
                l.add(thumb(sh));
            }
        }
        return ok(page(l, q.i("page", 1)));
    }

    private static JsonArray page(List<JsonObject> l, int page) {
        JsonArray a = new JsonArray();
        // A page below 1 asks for the whole list (contacts ask with page=-1).
        for (int i = page < 1 ? 0 : (page - 1) * PAGE; i < (page < 1 ? l.size() : Math.min(page * PAGE, l.size())); i++) {
            a.add(l.get(i));
        }
        return a;
    }

    // Points for an action (enname, e.g. share), kept as a row a user and action.
    private Object points(StubServer.Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", q.p("user_id"));
        o.addProperty("enname", q.p("enname"));
        arr("showoff_points").add(o);
        return answer(0, "Points added", null);
    }

    private Object report(StubServer.Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", q.p("user_id"));
        o.addProperty("show_id", q.p("show_id"));
        o.addProperty("desc", q.p("desc"));
        arr("showoff_reports").add(o);
        return answer(0, "Reported, thank you", null);
    }

    private Object delete(StubServer.Req q) {
        JsonObject sh = s.find("showoff_shows", "id", q.p("show_id"));
        if (sh == null || !str(sh, "user_id").equals(q.p("user_id"))) {
            return answer(1, "Only the author can delete this", null);
        }
        arr("showoff_shows").remove(sh);
        for (JsonObject t : tagsOf(q.p("show_id"))) {
            arr("showoff_tags").remove(t);
        }
        return answer(0, "Deleted", null);
    }

    private Object publish(StubServer.Req q) {
        String uid = q.p("user_id");
        if (gagged(uid)) {
            return answer(2, "You have been muted for breaking the rules", null);
        }
        JsonArray names = new JsonParser().parse(q.p("desc")).getAsJsonArray();
        if (names.size() == 0 || q.p("file_name") == null || q.p("file_name").isEmpty()) {
            return answer(1, "A picture and a tag are needed", null);
        }
        JsonObject sh = new JsonObject();
        sh.addProperty("id", String.valueOf(nextId("showoff_shows")));
        sh.addProperty("user_id", uid);
        sh.addProperty("file_name", q.p("file_name"));
        sh.addProperty("file_width", q.i("file_width", 0));
        sh.addProperty("file_heigth", q.i("file_height", 0));
        sh.addProperty("created_at", now());
        arr("showoff_shows").add(sh);
        for (JsonElement n : names) {
            addTag(uid, str(sh, "id"), n.getAsString());
        }
        return answer(0, "Published", show(sh, uid, true));
    }

    private JsonArray people(List<String> uids, String viewer) {
        JsonArray a = new JsonArray();
        for (String id : uids) {
            JsonObject o = new JsonObject();
            o.add("user", user(id));
            o.addProperty("like", has("showoff_follows", "user_id", viewer, "like_user_id", id) ? 1 : 0);
            a.add(o);
        }
        return a;
    }

    // A user's page: header always, then the list the type asks for (show, likes, fans, home).
    private Object userShow(StubServer.Req q) {
        String viewer = q.p("user_id") == null ? "" : q.p("user_id");
        String uid = q.p("uid");
        JsonObject u = showoffUser(uid);
        if (u == null) {
            return answer(1, "No such user", null);
        }
        JsonObject o = user(uid);
        JsonObject account = s.table("account_users") == null ? null : s.find("account_users", "user_id", uid);
        // The cover is the account's once user/edit (type background) has set one there.
        o.addProperty("bg", url(account != null && account.has("bg") ? str(account, "bg") : str(u, "bg")));
        o.addProperty("supplier_id", str(u, "supplier_id").isEmpty() ? "0" : str(u, "supplier_id"));
        List<JsonObject> shows = new ArrayList<>();
        for (JsonObject sh : newestFirst()) {
            if (str(sh, "user_id").equals(uid)) {
                shows.add(thumb(sh));
            }
        }
        o.addProperty("shows_size", shows.size());
        o.addProperty("like_size", following(uid).size());
        o.addProperty("like", has("showoff_follows", "user_id", viewer, "like_user_id", uid) ? 1 : 0);
        int page = q.i("page", 1);
        String type = q.p("type") == null ? "" : q.p("type");
        if (type.equals("show")) {
            o.add("shows", page(shows, page));
        } else if (type.equals("likes")) {
            o.add("likes", page(list(people(following(uid), viewer)), page));
        } else if (type.equals("fans")) {
            o.add("fans", page(list(people(fans(uid), viewer)), page));
        }
        if (u.has("home")) {
            JsonObject home = new JsonParser().parse(u.getAsJsonObject("home").toString()).getAsJsonObject();
            home.addProperty("image", url(str(home, "image")));
            for (JsonElement p : home.getAsJsonArray("photos")) {
                p.getAsJsonObject().addProperty("file_name", url(str(p.getAsJsonObject(), "file_name")));
            }
            o.add("home", home);
        }
        return ok(o);
    }

    private Object userSave(StubServer.Req q) {
        JsonObject u = s.find("showoff_users", "user_id", q.p("user_id"));
        if (u == null || u.get("is_v").getAsInt() != 1) {
            return answer(1, "Only masters have a master page", null);
        }
        JsonObject home = u.has("home") ? u.getAsJsonObject("home") : new JsonObject();
        home.addProperty("alias", q.p("alias"));
        home.addProperty("about", q.p("about"));
        home.addProperty("image", q.p("image"));
        JsonArray photos = new JsonArray();
        for (JsonElement e : new JsonParser().parse(q.p("photos")).getAsJsonArray()) {
            JsonObject p = new JsonObject();
            p.addProperty("file_name", e.getAsString());
            photos.add(p);
        }
        home.add("photos", photos);
        if (!home.has("goods")) {
            home.add("goods", new JsonArray());
        }
        u.add("home", home);
        return answer(0, "Saved", null);
    }

    // Rankings: type "all" ranks users by the likes their tags received, "" by tags they added.
    private Object top(StubServer.Req q) {
        boolean likes = "all".equals(q.p("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : list(arr("showoff_users"))) {
            String uid = str(u, "user_id");
            int count = likes ? likesReceived(uid) : 0;
            for (JsonObject t : list(arr("showoff_tags"))) {
                count += !likes && str(t, "user_id").equals(uid) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("today", u.has("today") ? u.get("today").getAsInt() : 0);
            JsonObject uo = user(uid);
            uo.addProperty("count", count);
            o.add("user", uo);
            rows.add(o);
        }
        rows.sort((a, b) -> b.getAsJsonObject("user").get("count").getAsInt() - a.getAsJsonObject("user").get("count").getAsInt());
        return ok(page(rows, q.i("page", 1)));
    }

    /** The likes that the tags on the user's show-offs received. */
    private int likesReceived(String uid) {
        int count = 0;
        for (JsonObject t : list(arr("showoff_tags"))) {
            JsonObject sh = s.find("showoff_shows", "id", str(t, "show_id"));
            count += sh != null && str(sh, "user_id").equals(uid) ? t.getAsJsonArray("likes").size() : 0;
        }
        return count;
    }

    private Object masters(StubServer.Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : list(arr("showoff_users"))) {
            if (u.get("is_v").getAsInt() == 1) {
                l.add(user(str(u, "user_id")));
            }
        }
        return ok(page(l, q.i("page", 1)));
    }

    // Search: type tag (hot tags when the keyword is empty) or user.
    private Object search(StubServer.Req q) {
        String key = q.p("keyword") == null ? "" : q.p("keyword");
        List<JsonObject> l = new ArrayList<>();
        if ("user".equals(q.p("type"))) {
            for (JsonObject u : list(arr("showoff_users"))) {
                if (str(u, "user_name").contains(key) && (!key.isEmpty() || u.get("is_v").getAsInt() == 1)) {
                    l.add(user(str(u, "user_id")));
                }
            }
        } else {
            for (Map.Entry<String, List<String>> e : tagsByUse()) {
                if (e.getKey().contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tag_name", e.getKey());
                    o.addProperty("size", String.valueOf(e.getValue().size()));
                    o.addProperty("thumb", url(str(s.find("showoff_shows", "id", e.getValue().get(0)), "file_name")));
                    l.add(o);
                }
            }
        }
        return ok(page(l, q.i("page", 1)));
    }

    // A tag's page: its show-offs, followers (like_size), whether the user follows it.
    private Object tagShows(StubServer.Req q) {
        String name = q.p("keyword") == null ? "" : q.p("keyword");
        String uid = q.p("user_id") == null ? "" : q.p("user_id");
        JsonArray shows = new JsonArray();
        for (JsonObject sh : newestFirst()) {
            if (hasTag(str(sh, "id"), name)) {
                shows.add(show(sh, uid, true));
            }
        }
        int followers = 0;
        for (JsonObject f : list(arr("showoff_tag_follows"))) {
            followers += str(f, "tag_name").equals(name) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.add("list", shows);
        o.addProperty("like_size", followers);
        o.addProperty("total", shows.size());
        o.addProperty("is_like", has("showoff_tag_follows", "user_id", uid, "tag_name", name) ? 1 : 0);
        o.addProperty("thumb", shows.size() == 0 ? "" : str(shows.get(0).getAsJsonObject(), "file_name"));
        return ok(o);
    }

    private Object comments(StubServer.Req q) {
        JsonObject t = s.find("showoff_tags", "id", q.p("tag_id"));
        if (t == null) {
            return answer(1, "No such tag", null);
        }
        return ok(tag(t, q.p("user_id") == null ? "" : q.p("user_id"), q.i("page", 1)));
    }

    private Object commentAdd(StubServer.Req q) {
        String uid = q.p("user_id");
        if (gagged(uid)) {
            return answer(2, "You have been muted for breaking the rules", null);
        }
        String desc = q.p("desc") == null ? "" : q.p("desc");
        if (desc.isEmpty() || desc.length() > 140 || s.find("showoff_tags", "id", q.p("tag_id")) == null) {
            return answer(1, "Invalid comment", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("tag_id", q.p("tag_id"));
        c.addProperty("user_id", uid);
        String at = q.p("at_user_name") == null ? "" : q.p("at_user_name");
        c.addProperty("desc", at.isEmpty() ? desc : "@" + at + " " + desc);
        c.addProperty("created_at", now());
        arr("showoff_comments").add(c);
        return answer(0, "Sent", null);
    }

    // A video's m3u8 list (as Youku's playlist host answers it): one segment a discontinuity.
    private Object playlist(StubServer.Req q) {
        JsonElement v = s.table("showoff_videos").getAsJsonObject().get(q.p("vid") == null ? "" : q.p("vid"));
        if (v == null) {
            return null;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        JsonArray segments = v.getAsJsonArray();
        for (int i = 0; i < segments.size(); i++) {
            JsonObject seg = segments.get(i).getAsJsonObject();
            if (i > 0) {
                m3u8.append("#EXT-X-DISCONTINUITY\n");
            }
            String length = new BigDecimal(str(seg, "end")).subtract(new BigDecimal(str(seg, "start"))).toPlainString();
            m3u8.append("#EXTINF:").append(length).append(",\n")
                    .append(str(seg, "url")).append("?ts_start=0&ts_end=").append(length).append("&ts_seg_no=").append(i).append('\n');
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }
}
