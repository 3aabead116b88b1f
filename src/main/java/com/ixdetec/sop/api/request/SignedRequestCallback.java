/*
 * Handles HTTP replies for a SignedRequest. The body is parsed into the API's entity type; a null
 * result or TOKEN_EXPIRED resends through sendRequest, code 0 goes to onSuccess, and any other
 * code becomes an IOException carrying the server message. Unlike the flagged and upload
 * callbacks, non-zero codes are reported as failures.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.sop.api.models.ApiCodes;
import com.ixdetec.sop.api.models.ApiResponse;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

class SignedRequestCallback implements HttpClient.HttpCallback {
    final Map params;
    final SignedRequest owner;
    SignedRequestCallback(SignedRequest baseApi,Map params)
    {
        this.owner=baseApi;
        this.params=params;
    }
    @Override
    public void onResponse(String html) {
        try {
            ApiResponse response = JsonUtil2.parseResponse(html, owner.api.entityClass);
            if (response == null) {
                owner.api.sendRequest(owner.url, params, owner.callback);
            } else {
                if (response.getCode().intValue() == ApiCodes.TOKEN_EXPIRED.intValue()) {
                    // refetch token and retry
                    owner.api.tokenHolder.invalidateToken();
                    owner.api.sendRequest(owner.url, params, owner.callback);
                } else if (response.getCode().intValue() == 0) {
                    owner.callback.onSuccess(response);
                } else {
                    owner.callback.onFailure(new IOException(response.getMessage()));
                }
            }
        } catch (JSONException e) {
            // JSON parse errors are logged with their message and then passed to the caller
            // unchanged.
            KJLoger.debug("-----"+e.getMessage());
            owner.callback.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors from HttpClient skip parsing and reach the caller directly.
        owner.callback.onFailure(e);
    }
}
