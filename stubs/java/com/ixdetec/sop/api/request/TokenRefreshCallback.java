// Stand-in for BQMM's open API TokenRefreshCallback: reads the token answer
// {"code":0,"data":{"token":..}}, keeps the token in the API's holder and hands it on.
package com.ixdetec.sop.api.request;

import org.json.JSONObject;

import java.io.IOException;

class TokenRefreshCallback implements HttpClient.HttpCallback {

    private final BaseApi api;
    private final TokenCallback callback;

    TokenRefreshCallback(BaseApi api, TokenCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            String token = data == null ? null : data.optString("token", null);
            if (json.optInt("code", -1) != 0 || token == null) {
                callback.onFailure(new IOException(json.optString("message", "no token")));
                return;
            }
            api.tokenHolder.setToken(token);
            callback.onToken(token);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e);
    }
}
