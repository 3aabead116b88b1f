// Stand-in for BQMM's open API SignedRequest: once the token is there, posts the parameters with
// the token and the request's signature to base/version/url.
package com.ixdetec.sop.api.request;

import java.util.Map;

class SignedRequest implements TokenCallback {

    final BaseApi api;
    final Map<String, String> params;
    final String url;
    final ApiCallback callback;

    SignedRequest(BaseApi api, Map<String, String> params, String url, ApiCallback callback) {
        this.api = api;
        this.params = params;
        this.url = url;
        this.callback = callback;
    }

    static void post(BaseApi api, Map<String, String> params, String url, String token, HttpClient.HttpCallback answer) {
        params.remove("sign");
        params.put("token", token);
        params.put("sign", api.signUrl(url, params));
        api.httpClient.post(api.getBaseUrl() + "/" + api.getApiVersion() + url, params, answer);
    }

    @Override
    public void onToken(String token) {
        post(api, params, url, token, new SignedRequestCallback(this, params));
    }

    @Override
    public void onFailure(Throwable cause) {
        callback.onFailure(cause);
    }
}
