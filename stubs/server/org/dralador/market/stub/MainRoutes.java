/*
 * Part of the stand-in server (see StubServer): what the main screen's left drawer asks for that
 * no area route answers, a user's home (api/v2/user/home): the account's name and picture, the
 * number of people the user follows on the show-off pages and the tags the user follows there.
 */
package org.dralador.market.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainRoutes {

    static void register(final StubServer s) {
        s.on("203.0.113.10/api/v2/user/home", req -> {
            String uid = String.valueOf(req.p("user_id"));
            JsonObject user = s.find("account_users", "user_id", uid);
            if (user == null) {
                return s.answer(1, "No such user", null);
            }
            int follows = 0;
            for (JsonElement e : s.table("showoff_follows").getAsJsonArray()) {
                if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    follows++;
                }
            }
            JsonArray tags = new JsonArray();
            for (JsonElement e : s.table("showoff_tag_follows").getAsJsonArray()) {
                if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    JsonObject tag = new JsonObject();
                    tag.add("tag_name", e.getAsJsonObject().get("tag_name"));
                    tags.add(tag);
                }
            }
            JsonObject data = new JsonObject();
            data.add("headimg", user.get("headimg"));
            data.add("user_name", user.get("nickname"));
            data.addProperty("like_size", String.valueOf(follows));
            data.add("tags", tags);
            return s.answer(0, "ok", data);
        });
    }
}
