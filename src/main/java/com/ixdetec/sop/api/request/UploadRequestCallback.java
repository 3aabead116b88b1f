/*
 * Handles HTTP replies for an UploadRequest. A null parse result or TOKEN_EXPIRED repeats
 * uploadFile with the same context, url, filePath and params. Every other response, non-zero codes
 * included, goes to onSuccess.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiCodes;
import com.ixdetec.sop.api.models.ApiResponse;

import java.util.Map;

import org.json.JSONException;

class UploadRequestCallback implements HttpClient.HttpCallback {
    /**
     * Kept so that a retry resends the same params as the first attempt.
     */
    final Map params;
    final UploadRequest owner;
    UploadRequestCallback(UploadRequest baseApi,Map params)
    {
        this.params=params;
        this.owner=baseApi;
    }
    @Override
    public void onResponse(String html) {
        try {
            ApiResponse response = JsonUtil2.parseResponse(html, owner.api.entityClass);
            if (response == null) {
                owner.api.uploadFile(owner.context, owner.url, owner.filePath, params, owner.callback);
            } else {
                if (response.getCode().intValue() == ApiCodes.TOKEN_EXPIRED.intValue()) {
                    // refetch token and retry
                    owner.api.tokenHolder.invalidateToken();
                    owner.api.uploadFile(owner.context, owner.url, owner.filePath, params, owner.callback);
                } else {
                    owner.callback.onSuccess(response);
                }
            }
        } catch (JSONException e) {
            // Only JSON parse errors and transport errors reach onFailure; server error codes
            // never do.
            owner.callback.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.callback.onFailure(e);
    }
}
