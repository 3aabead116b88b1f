/*
 * Handles HTTP replies for a FlaggedRequest. It parses the body into the API's entity type and
 * resends through sendRequestFlagged with the same url, params and isSlow flag when parsing yields
 * null or the code is TOKEN_EXPIRED. Otherwise it passes the response to the caller's callback,
 * whatever its code.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiCodes;
import com.ixdetec.sop.api.models.ApiResponse;

import java.util.Map;

import org.json.JSONException;

class FlaggedRequestCallback implements HttpClient.HttpCallback {
    final Map params;
    final FlaggedRequest owner;
    FlaggedRequestCallback(FlaggedRequest baseApi,Map params)
    {
        this.owner=baseApi;
        this.params=params;
    }
    @Override
    public void onResponse(String html) {
        try {
            ApiResponse response = JsonUtil2.parseResponse(html, owner.api.entityClass);
            // A null parse result counts as retryable: the request is resent unchanged and not
            // reported as a failure.
            if (response == null) {
                owner.api.sendRequestFlagged(owner.url, params,owner.isSlow, owner.callback);
            } else {
                if (response.getCode().intValue() == ApiCodes.TOKEN_EXPIRED.intValue()) {
                    // refetch token and retry
                    owner.api.tokenHolder.invalidateToken();
                    owner.api.sendRequestFlagged(owner.url, params,owner.isSlow, owner.callback);
                } else {
                    owner.callback.onSuccess(response);
                }
            }
        } catch (JSONException e) {
            owner.callback.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors skip parsing and go straight to the caller.
        owner.callback.onFailure(e);
    }
}
