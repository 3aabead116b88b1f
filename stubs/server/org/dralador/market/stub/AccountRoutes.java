/*
 * Part of the stand-in server (see StubServer): accounts (log in, third-party log in, register,
 * activate, verification codes by SMS or e-mail, bind, reset password), the personal info, the
 * user's messages and their unread counts, chat members, user reports and the points web pages.
 * Users, codes and sessions live in the account_* tables of data/account.json. A code "sent" by SMS
 * or e-mail is only stored in account_codes (keyed by mobile or e-mail), where a test reads it.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

class AccountRoutes {

    private static final String API = "203.0.113.10/";
    private static final String PHP = "www.shop.example/json/";
    private static final int PAGE_SIZE = 12;

    static void register(StubServer s) {
        s.on(PHP + "v2/login_fix.php", r -> login(s, r));
        s.on(PHP + "v2/oath_login_fix.php", r -> oathLogin(s, r));
        s.on(PHP + "user_fix.php", r -> {
            boolean mobile = "check_mobile".equals(r.p("act"));
            String account = mobile ? r.p("mobile") : r.p("email");
            JsonObject user = find(s, mobile ? "mobile_phone" : "email", account);
            return user == null ? s.answer(0, "This account is not registered", null) : s.answer(1, "This account is already registered", null);
        });
        s.on(PHP + "verifyCode/verifyCode.php", r -> verifyCode(s, r));
        s.on(PHP + "v2/activate_fix.php", r -> activate(s, r));
        s.on(PHP + "v2/oath_reg_fix.php", r -> {
            if (!verified(s, r, r.p("mobile"))) {
                return s.answer(1, "Verify your mobile first", null);
            }
            if (find(s, "mobile_phone", r.p("mobile")) != null) {
                return s.answer(1, "This mobile is already registered", null);
            }
            JsonObject user = newUser(s, r.p("nickname"), r.p("mobile"), "");
            user.addProperty("pwd_enc", r.p("pwd"));
            bindOauth(s, r.p("type"), r.p("openid"), user);
            return s.answer(0, "Registered", info(user));
        });
        s.on(PHP + "v2/oath_bind_fix.php", r -> {
            JsonObject user = byAct(s, r.p("act"), r.p("user"));
            if (user == null || !encodedMatches(user, r.p("pwd"))) {
                return s.answer(1, "Wrong account or password", null);
            }
            bindOauth(s, r.p("type"), r.p("openid"), user);
            return s.answer(0, "Bound", info(user));
        });
        s.on(PHP + "bind_fix.php", r -> {
            String field = "mobile".equals(r.p("type")) ? "mobile_phone" : "email";
            JsonObject user = find(s, "user_id", r.p("uid"));
            if (user == null || !verified(s, r, r.p("user"))) {
                return s.answer(1, "Verify the account first", null);
            }
            if (find(s, field, r.p("user")) != null) {
                return s.answer(1, "This account is already registered", null);
            }
            user.addProperty(field, r.p("user"));
            return s.answer(0, "Bound", null);
        });
        s.on(PHP + "updatePassWord_fix.php", r -> {
            JsonObject user = find(s, "mobile".equals(r.p("type")) ? "mobile_phone" : "email", r.p("user"));
            if (user == null || !verified(s, r, r.p("user"))) {
                return s.answer(1, "Verify the account first", null);
            }
            user.remove("pwd");
            user.addProperty("pwd_enc", r.p("pwd"));
            return s.answer(0, "Password changed", null);
        });

        s.on(API + "api/v1/user/info", r -> {
            JsonObject user = find(s, "user_id", r.p("user_id"));
            return user == null ? s.answer(1, "No such user", null) : s.answer(0, "", info(user));
        });
        s.on(API + "api/v1/user/edit", r -> {
            JsonObject user = find(s, "user_id", r.p("user_id"));
            if (user == null) {
                return s.answer(1, "No such user", null);
            }
            String type = r.p("type");
            // The avatar (the uploaded file's address), the signature, or else the cover picture of the user's page.
            user.addProperty("avatar".equals(type) ? "headimg" : "signature".equals(type) ? "signature" : "bg",
                    "avatar".equals(type) ? ShowoffRoutes.url(r.p("desc")) : r.p("desc"));
            return s.answer(0, "Saved", null);
        });
        s.on(API + "api/v1/verifySmsCode", r -> {
            newCode(s, r.p("mobile_phone"));
            return s.answer(0, "Code sent", null);
        });
        s.on(API + "api/v1/login/validationcode", r -> {
            if (!codeMatches(s, r.p("mobile"), r.p("code"))) {
                return s.answer(1, "Wrong verification code", null);
            }
            if (find(s, "mobile_phone", r.p("mobile")) != null) {
                return s.answer(1, "This mobile is already registered", null);
            }
            return s.answer(0, "", null);
        });
        s.on(API + "api/v1/login/register", r -> {
            String mobile = r.p("mobile_phone");
            if (!codeMatches(s, mobile, r.p("code")) && !verifiedMobile(s, mobile)) {
                return s.answer(1, "Wrong verification code", null);
            }
            if (find(s, "mobile_phone", mobile) != null) {
                return s.answer(1, "This mobile is already registered", null);
            }
            if (find(s, "nickname", r.p("nickname")) != null) {
                return s.answer(1, "This nickname is taken", null);
            }
            JsonObject user = newUser(s, r.p("nickname"), mobile, "");
            user.addProperty("pwd_enc", r.p("pwd"));
            return s.answer(0, "Registered", info(user));
        });
        s.on(API + "api/v1/login/validation", r -> {
            String mobile = r.p("mobile_phone");
            if (!codeMatches(s, mobile, r.p("code"))) {
                return s.answer(1, "Wrong verification code", null);
            }
            JsonObject user = find(s, "mobile_phone", mobile);
            if (user == null) {
                verifiedMobiles(s).addProperty(mobile, true);
                return s.answer(2, "Complete your account", null);
            }
            bindOauth(s, r.p("type"), r.p("openid"), user);
            return s.answer(0, "Logged in", info(user));
        });
        s.on(API + "api/v1/login/signin", r -> {
            String mobile = r.p("mobile_phone");
            if (!verifiedMobile(s, mobile) || find(s, "mobile_phone", mobile) != null) {
                return s.answer(1, "Verify your mobile first", null);
            }
            if (find(s, "nickname", r.p("user_name")) != null) {
                return s.answer(1, "This nickname is taken", null);
            }
            JsonObject user = newUser(s, r.p("user_name"), mobile, "");
            user.addProperty("pwd", r.p("password"));
            bindOauth(s, r.p("type"), r.p("openid"), user);
            return s.answer(0, "Registered", info(user));
        });

        s.on(API + "api/v1/message/note", r -> {
            String[] keys = {"TYPE_PUSH_SYS_MSG", "TYPE_PUSH_TAG_MSG", "TYPE_PUSH_FAVOUR_MSG", "TYPE_PUSH_COMMENT_MSG", "TYPE_PUSH_FANS_MSG"};
            String[] types = {"6", "2", "1", "4", "3"};
            JsonObject counts = new JsonObject();
            for (int i = 0; i < keys.length; i++) {
                int n = 0;
                for (JsonElement e : s.table("account_messages").getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("to").getAsString().equals(r.p("user_id")) && !m.has("read") && ofType(m, types[i])) {
                        n++;
                    }
                }
                counts.addProperty(keys[i], String.valueOf(n));
            }
            return s.answer(0, "", counts);
        });
        s.on(API + "api/v4/user/message", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.table("account_messages").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("to").getAsString().equals(r.p("user_id")) && ofType(m, r.p("type"))) {
                    mine.add(m);
                }
            }
            JsonArray page = new JsonArray();
            int from = (r.i("page", 1) - 1) * PAGE_SIZE;
            // Newest first.
            for (int i = mine.size() - 1 - from; i >= 0 && page.size() < PAGE_SIZE; i--) {
                JsonObject m = mine.get(i).getAsJsonObject();
                m.addProperty("read", true);
                JsonObject out = copy(m);
                out.remove("to");
                out.remove("read");
                if (m.has("from")) {
                    out.add("user", brief(find(s, "user_id", m.get("from").getAsString())));
                }
                page.add(out);
            }
            return s.answer(0, "", page);
        });
        s.on(API + "api/v1/chat/user", r -> {
            JsonArray users = new JsonArray();
            for (String id : (r.p("user_ids") == null ? "" : r.p("user_ids")).split(",")) {
                JsonObject user = find(s, "user_id", id);
                if (user != null) {
                    users.add(brief(user));
                }
            }
            return s.answer(0, "", users);
        });
        s.on(API + "api/v4/user/report", r -> {
            JsonObject report = new JsonObject();
            report.addProperty("user_id", r.p("user_id"));
            report.addProperty("report_user_id", r.p("report_user_id"));
            report.addProperty("desc", r.p("desc"));
            s.table("account_reports").getAsJsonArray().add(report);
            return s.answer(0, "Reported", null);
        });

        for (String page : new String[]{"scoreCenter", "scoreShop", "exchangeRecord", "regulation"}) {
            s.on(API + "web_h5/" + page + ".html", r -> pointsPage(page));
        }
        s.on("admin.shop.example/web_h5/test/lottery.html", r -> pointsPage("lottery"));
    }

    private static Object login(StubServer s, StubServer.Req r) {
        JsonObject user = byAct(s, r.p("act"), r.p("user"));
        if (user == null) {
            return s.answer(1, "No such account", null);
        }
        if (!encodedMatches(user, r.p("pwd"))) {
            return s.answer(1, "Wrong password", null);
        }
        if (user.get("active").getAsInt() == 0) {
            return s.answer(2, "Activate your account with a mobile number", info(user));
        }
        return s.answer(0, "Logged in", info(user));
    }

    private static Object oathLogin(StubServer s, StubServer.Req r) {
        for (JsonElement e : s.table("account_oauth").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals(r.p("type")) && o.get("openid").getAsString().equals(r.p("openid"))) {
                return s.answer(0, "Logged in", info(find(s, "user_id", o.get("user_id").getAsString())));
            }
        }
        return s.answer(2, "Verify your mobile to finish", null);
    }

    /** act=send stores a new code in a new session (Set-Cookie); act=check marks the session verified. */
    private static Object verifyCode(StubServer s, StubServer.Req r) {
        String account = "email".equals(r.p("type")) ? r.p("email") : r.p("mobile");
        if (account == null || account.isEmpty()) {
            return s.answer(1, "Enter a mobile number or e-mail", null);
        }
        JsonObject sessions = s.table("account_sessions").getAsJsonObject();
        if ("send".equals(r.p("act"))) {
            String sid = "s" + (sessions.size() + 1) + "x" + new Random().nextInt(100000);
            JsonObject session = new JsonObject();
            session.addProperty("account", account);
            session.addProperty("code", newCode(s, account));
            sessions.add(sid, session);
            r.replyHeaders.put("Set-Cookie", "PHPSESSID=" + sid + "; path=/");
            return s.answer(0, "Code sent", null);
        }
        JsonElement session = sessions.get(sessionId(r));
        if (session == null || !account.equals(session.getAsJsonObject().get("account").getAsString())
                || !session.getAsJsonObject().get("code").getAsString().equals(r.p("verify_code"))) {
            return s.answer(1, "Wrong verification code", null);
        }
        session.getAsJsonObject().addProperty("verified", true);
        verifiedMobiles(s).addProperty(account, true);
        return s.answer(0, "", null);
    }

    private static Object activate(StubServer s, StubServer.Req r) {
        JsonObject user = find(s, "user_id", r.p("uid"));
        if (user == null || !rawMatches(user, r.p("pwd"))) {
            return s.answer(1, "Wrong account or password", null);
        }
        if (!verified(s, r, r.p("mobile"))) {
            return s.answer(1, "Verify your mobile first", null);
        }
        if (find(s, "mobile_phone", r.p("mobile")) != null) {
            return s.answer(1, "This mobile is already registered", null);
        }
        user.addProperty("mobile_phone", r.p("mobile"));
        user.addProperty("nickname", r.p("nickname"));
        user.addProperty("active", 1);
        return s.answer(0, "Activated", info(user));
    }

    private static boolean ofType(JsonObject m, String type) {
        String t = m.get("types").getAsString();
        if ("6".equals(type)) {
            return t.startsWith("6");
        }
        return "4".equals(type) ? t.equals("4") || t.equals("5") : t.equals(type);
    }

    private static JsonObject find(StubServer s, String field, String value) {
        return value == null || value.isEmpty() ? null : s.find("account_users", field, value);
    }

    private static JsonObject byAct(StubServer s, String act, String account) {
        return find(s, "mobile".equals(act) ? "mobile_phone" : "email".equals(act) ? "email" : "user_name", account);
    }

    /** The app sends most passwords through CharacterUtils.encode; the seed keeps them plain. */
    private static boolean encodedMatches(JsonObject user, String encoded) {
        return encoded != null && (user.has("pwd") && encoded.equals(encode(user.get("pwd").getAsString()))
                || user.has("pwd_enc") && encoded.equals(user.get("pwd_enc").getAsString()));
    }

    private static boolean rawMatches(JsonObject user, String raw) {
        return raw != null && (user.has("pwd") && raw.equals(user.get("pwd").getAsString()) || encodedMatches(user, encode(raw)));
    }

    private static String encode(String raw) {
        try {
            return (String) Class.forName("org.dralador.market.support.utils.CharacterUtils")
                    .getMethod("encode", String.class).invoke(null, raw);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newCode(StubServer s, String account) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.table("account_codes").getAsJsonObject().addProperty(account, code);
        return code;
    }

    private static boolean codeMatches(StubServer s, String account, String code) {
        JsonElement c = account == null ? null : s.table("account_codes").getAsJsonObject().get(account);
        return c != null && c.getAsString().equals(code);
    }

    private static JsonObject verifiedMobiles(StubServer s) {
        if (!s.db.has("account_verified")) {
            s.db.add("account_verified", new JsonObject());
        }
        return s.db.getAsJsonObject("account_verified");
    }

    private static boolean verifiedMobile(StubServer s, String mobile) {
        return mobile != null && verifiedMobiles(s).has(mobile);
    }

    private static String sessionId(StubServer.Req r) {
        String cookie = r.headers.get("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("PHPSESSID=")) {
                    return part.trim().substring("PHPSESSID=".length());
                }
            }
        }
        return "";
    }

    /** The request's session was verified for that mobile or e-mail. */
    private static boolean verified(StubServer s, StubServer.Req r, String account) {
        JsonElement session = s.table("account_sessions").getAsJsonObject().get(sessionId(r));
        return session != null && session.getAsJsonObject().has("verified")
                && session.getAsJsonObject().get("account").getAsString().equals(account);
    }

    private static JsonObject newUser(StubServer s, String nickname, String mobile, String email) {
        JsonArray users = s.table("account_users").getAsJsonArray();
        String id = String.valueOf(1001 + users.size());
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_name", "u" + id);
        u.addProperty("nickname", nickname);
        u.addProperty("mobile_phone", mobile);
        u.addProperty("email", email);
        u.addProperty("headimg", "");
        u.addProperty("token", "tok-" + id);
        u.addProperty("like_size", 0);
        u.addProperty("is_v", 0);
        u.addProperty("signature", "");
        u.addProperty("active", 1);
        for (String k : new String[]{"payment", "deliver", "receipt", "back"}) {
            u.addProperty(k, "0");
        }
        users.add(u);
        return u;
    }

    private static void bindOauth(StubServer s, String type, String openid, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("openid", openid);
        o.addProperty("user_id", user.get("user_id").getAsString());
        s.table("account_oauth").getAsJsonArray().add(o);
    }

    /** The user as PersonalInfo reads it: everything but the password and the state. */
    private static JsonObject info(JsonObject user) {
        JsonObject out = copy(user);
        out.remove("pwd");
        out.remove("pwd_enc");
        out.remove("active");
        return out;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /** A user as others see them (chat members, message senders): the nickname is the name shown. */
    private static JsonObject brief(JsonObject user) {
        JsonObject out = new JsonObject();
        if (user != null) {
            for (String k : new String[]{"user_id", "headimg", "is_v"}) {
                out.add(k, user.get(k));
            }
            out.add("user_name", user.get("nickname"));
        }
        return out;
    }

    /**
     * A points page: plain HTML whose buttons call the app's WWTX bridge. The app calls start(uid,
     * key) once the page has loaded and refresh() when it comes back to the screen.
     */
    private static String pointsPage(String name) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title><script>\n"
                + "var uid = '';\n"
                + "function start(u, key) { uid = u; WWTX.setTitle(document.title); refresh(); }\n"
                + "function refresh() { document.getElementById('who').innerText = uid ? 'User ' + uid : 'Not logged in'; }\n"
                + "</script></head><body onload=\"WWTX.setTitle(document.title)\">\n"
                + "<p id=\"who\"></p>\n"
                + "<button onclick=\"uid ? WWTX.jumpRanklist() : WWTX.login()\">Ranking</button>\n"
                + "<button onclick=\"WWTX.shareInvite('http://203.0.113.10/web_h5/scoreCenter.html', 'Join me')\">Invite</button>\n"
                + "<button onclick=\"WWTX.showAlert('<b>Points</b> are earned by posting and inviting.')\">Rules</button>\n"
                + "<button onclick=\"WWTX.hideNav()\">Full screen</button><button onclick=\"WWTX.showNav()\">Show bar</button>\n"
                + "<button onclick=\"WWTX.goBack()\">Back</button>\n"
                + "</body></html>";
    }
}
