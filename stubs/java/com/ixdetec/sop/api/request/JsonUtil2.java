// Stand-in for BQMM's open API JsonUtil2: JSON out with Gson, and an answer
// {"code":..,"message":..,"data":..} read into an ApiResponse (null for an empty body).
package com.ixdetec.sop.api.request;

import com.google.gson.Gson;
import com.ixdetec.sop.api.models.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil2 {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> ApiResponse<T> parseResponse(String body, Class<T> entityClass) throws JSONException {
        if (body == null || body.trim().length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject(body);
        if (!json.has("code")) {
            throw new JSONException("no code in answer");
        }
        Object data = json.opt("data");
        T entity = data == null || data == JSONObject.NULL ? null : GSON.fromJson(data.toString(), entityClass);
        return new ApiResponse<T>(json.getInt("code"), json.optString("message", null), entity);
    }
}
