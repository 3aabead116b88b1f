// Stand-in for BQMM's open API ApiSettings: what an API client is configured with.
package com.ixdetec.sop.api.request;

public interface ApiSettings {

    void setAppId(String appId);

    void setBaseUrl(String baseUrl);

    void setApiVersion(String apiVersion);

    void setSecret(String secret);

    void setTokenHolder(ApiClient.TokenProvider tokenHolder);
}
