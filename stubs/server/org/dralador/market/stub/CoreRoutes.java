/*
 * Part of the stand-in server (see StubServer): start-up, version, home start, upload and the
 * other endpoints that the request layer and the main screen call.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class CoreRoutes {

    private static final String API = "203.0.113.10/api/v1/";
    private static final String PRIVATE = "private.qiniu.market.example/";

    static void register(final StubServer s) {
        // The splash adverts: all of them, and the one to show now.
        s.on(API + "home/start", req -> {
            JsonObject start = s.table("home_start").getAsJsonObject();
            JsonObject data = new JsonObject();
            JsonArray list = start.getAsJsonArray("list");
            for (JsonElement item : list) {
                if (item.getAsJsonObject().get("id").getAsString().equals(start.get("show").getAsString())) {
                    data.add("show", item);
                }
            }
            data.add("list", list);
            return s.answer(0, "OK", data);
        });
        // The adverts' pictures: a plain colour each, told apart by their id.
        for (JsonElement item : s.table("home_start").getAsJsonObject().getAsJsonArray("list")) {
            final JsonObject ad = item.getAsJsonObject();
            s.on(ad.get("ad_file").getAsString().substring("http://".length()), req -> StubServer.png(0x404040 | (ad.get("id").getAsString().hashCode() * 0x9E3779B1 & 0xBFBFBF), 360, 640));
        }
        // The latest release for the platform asked for, with the size and MD5 of its file.
        s.on(API + "version", req -> {
            JsonElement release = s.table("version").getAsJsonObject().get(String.valueOf(req.p("type")));
            if (release == null) {
                return s.answer(1, "Unknown platform", null);
            }
            JsonObject data = s.gson.fromJson(release, JsonObject.class);
            byte[] apk = apk(data);
            data.addProperty("size", apk.length);
            data.addProperty("md5", md5(apk));
            return s.answer(0, "OK", data);
        });
        // The release files themselves, counting the downloads.
        for (Map.Entry<String, JsonElement> release : s.table("version").getAsJsonObject().entrySet()) {
            final JsonObject data = release.getValue().getAsJsonObject();
            s.on(data.get("fileUrl").getAsString().substring("http://".length()), req -> {
                s.db.addProperty("downloads", s.db.has("downloads") ? s.db.get("downloads").getAsInt() + 1 : 1);
                return apk(data);
            });
        }
        // Qiniu: upload tokens for the public and the private bucket, download urls of private files,
        // and Qiniu's upload host itself, which keeps the files it is sent and answers them.
        s.on(API + "qiniu/index", req -> uploadToken(s, req, "public"));
        s.on(API + "qiniu/token", req -> uploadToken(s, req, "private"));
        s.on(API + "qiniu/download", req -> {
            if (!isUser(s, req)) {
                return s.answer(1, "Please log in first", null);
            }
            JsonArray urls = new JsonArray();
            for (String name : String.valueOf(req.p("urls")).split(",")) {
                if (!name.isEmpty()) {
                    String url = "http://" + PRIVATE + name + "?e=" + (System.currentTimeMillis() / 1000 + 3600);
                    // The token in this stub is only the sign. Qiniu's download token is the
                    // access key, a colon and the sign.
                    urls.add(url + "&token=" + sign(url));
                }
            }
            return s.answer(0, "OK", urls);
        });
        s.on("upload.qiniu.com/", req -> {
            Map<String, byte[]> form = multipart(req);
            String token = text(form.get("token"));
            String[] parts = token == null ? new String[0] : token.split(":");
            // Only the sign and the presence of a file are checked here. The policy's deadline is
            // never read, unlike Qiniu, which refuses an upload once the token's deadline has
            // passed.
            if (parts.length != 3 || !parts[1].equals(sign(parts[2])) || form.get("file") == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "bad token or no file");
                return error;
            }
            // The hash here is the unpadded URL-safe Base64 of the file's plain SHA-1. This is
            // unlike Qiniu's etag, which for a small file puts a leading 0x16 byte ahead of the
            // SHA-1 digest before encoding it.
            String hash = hash(form.get("file"));
            JsonObject files = s.db.has("qiniu_files") ? s.db.getAsJsonObject("qiniu_files") : new JsonObject();
            files.addProperty(hash, form.get("file").length);
            s.db.add("qiniu_files", files);
            // The file is answered where the app loads it: a private one at its signed download
            // address, a public one at the address the routes make from its key.
            final byte[] file = form.get("file");
            String key = form.containsKey("key") ? text(form.get("key")) : hash;
            if (text(Base64.getUrlDecoder().decode(parts[2])).contains("market-private")) {
                // The file is served for any e value as long as the sign matches. Qiniu, by
                // contrast, refuses a private download link after the time given in e.
                s.on(PRIVATE + key, r -> sign("http://" + r.host + r.path + "?e=" + r.p("e")).equals(r.p("token")) ? file : null);
            } else {
                s.on(ShowoffRoutes.url(key).substring("http://".length()), r -> file);
            }
            JsonObject result = new JsonObject();
            result.addProperty("hash", hash);
            result.addProperty("key", key);
            return result;
        });
    }

    /**
     * A logged-in user: a user id and the session token in the "token" header, and where the data
     * holds users (account_users), one of them whose token (if it has one) is that.
     */
    private static boolean isUser(StubServer s, StubServer.Req req) {
        String userId = req.p("user_id");
        String token = req.headers.get("token");
        if (userId == null || userId.isEmpty() || token == null || token.isEmpty() || token.equals("null")) {
            return false;
        }
        JsonElement users = s.table("account_users");
        if (users == null || !users.isJsonArray()) {
            return true;
        }
        for (JsonElement user : users.getAsJsonArray()) {
            JsonObject u = user.getAsJsonObject();
            if (userId.equals(u.get("user_id").getAsString())) {
                return !u.has("token") || token.equals(u.get("token").getAsString());
            }
        }
        return false;
    }

    /** A Qiniu style token "access key:sign:policy" for the bucket, for known users only. */
    private static JsonObject uploadToken(StubServer s, StubServer.Req req, String bucket) {
        if (!isUser(s, req)) {
            return s.answer(1, "Please log in first", null);
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "market-" + bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return s.answer(0, "OK", new com.google.gson.JsonPrimitive("stub-ak:" + sign(encoded) + ":" + encoded));
    }

    /** The file of a release: its name and version over and over, some 200 KB. */
    private static byte[] apk(JsonObject release) {
        StringBuilder apk = new StringBuilder();
        while (apk.length() < 200 * 1024) {
            apk.append(release.get("packageName").getAsString()).append(' ').append(release.get("versionName").getAsString()).append('\n');
        }
        return apk.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String sign(String text) {
        // Signing here is a SHA-1 of a fixed prefix joined to the text. This is not the HMAC-SHA1
        // keyed with the secret key that Qiniu uses to sign upload tokens and private download
        // links.
        return hash(("stub-secret:" + text).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(byte[] bytes) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubServer.Req req) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = req.headers.get("content-type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
