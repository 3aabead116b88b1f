/*
 * Part of the stand-in server (see StubServer): start-up, version, home start, upload and the
 * other endpoints that the request layer and the main screen call.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CoreRoutes {

    private static final String API = "203.0.113.10/api/v1/";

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
            return s.answer(0, "操作成功", data);
        });
        // The latest release for the platform asked for.
        s.on(API + "version", req -> {
            JsonElement release = s.table("version").getAsJsonObject().get(String.valueOf(req.p("type")));
            return release == null ? s.answer(1, "未知平台", null) : s.answer(0, "操作成功", release);
        });
    }
}
