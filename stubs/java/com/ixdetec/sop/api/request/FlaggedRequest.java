// Stand-in for BQMM's open API FlaggedRequest: a signed request marked slow or not (slow ones
// are told to the server with slow=1).
package com.ixdetec.sop.api.request;

import java.util.Map;

class FlaggedRequest implements TokenCallback {

    final BaseApi api;
    final Map<String, String> params;
    final boolean isSlow;
    final String url;
    final ApiCallback callback;

    FlaggedRequest(BaseApi api, Map<String, String> params, boolean isSlow, String url, ApiCallback callback) {
        this.api = api;
        this.params = params;
        this.isSlow = isSlow;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onToken(String token) {
        params.put("slow", isSlow ? "1" : "0");
        SignedRequest.post(api, params, url, token, new FlaggedRequestCallback(this, params));
    }

    @Override
    public void onFailure(Throwable cause) {
        callback.onFailure(cause);
    }
}
