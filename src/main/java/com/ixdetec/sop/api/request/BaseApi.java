/*
 * Base for typed API clients: the subclass's type argument becomes entityClass for parsing
 * replies. Every send method wraps its arguments in a request object and passes it to
 * refreshToken, which hands over the cached token from the TokenProvider or first POSTs a refresh
 * to the token endpoint.
 */
package com.ixdetec.sop.api.request;

import android.content.Context;

import com.ixdetec.bqmmsdk.sdk.SdkReporter;
import com.ixdetec.sop.util.Md5;
import com.ixdetec.sop.util.UrlParams;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseApi<T> implements ApiSettings {
  private String baseUrl;

  private String apiVersion;

  private String appId;
  /**
   * Must be set through setTokenHolder before any request, because refreshToken calls it without a
   * check.
   */
  ApiClient.TokenProvider tokenHolder;
  protected Class<T> entityClass;
  HttpClient httpClient;

  private String secret;

  /**
   * If a subclass does not pass a concrete type argument directly to BaseApi, getGenericSuperclass
   * returns a plain Class and the cast throws ClassCastException.
   */
  public BaseApi() {
    // entity type is taken from the subclass's generic superclass
    this.entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    this.httpClient = HttpClient.getInstance();
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getApiVersion() {
    return apiVersion;
  }

  @Override
  public void setAppId(String appId) {
    this.appId = appId;
  }

  @Override
  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  @Override
  public void setApiVersion(String apiVersion) {
    this.apiVersion = apiVersion;
  }

  public String getSdkInfo() {
    return SdkReporter.getSdkInfo();

  }

    @Override
  public void setSecret(String secret){
    this.secret = secret;
  }

  @Override
  public void setTokenHolder(ApiClient.TokenProvider tokenHolder) {
    this.tokenHolder = tokenHolder;
  }

  // token 的获取
  public void refreshToken(final TokenCallback tokenCallback) {
    String currentToken = tokenHolder.getToken();

    // A cached token goes to onToken at once. Only a null token starts a network refresh.
    if (currentToken == null) {
      try {
        // With baseUrl B and apiVersion v1, the refresh is posted to B/v1/token with op=refresh,
        // appid and secret.
        String url = getBaseUrl() + "/" + getApiVersion() + "/token";
        Map<String, String> params = new HashMap<>();
        params.put("op", "refresh");
        params.put("appid", appId);
        params.put("secret", secret);

        httpClient.post(url, params, new TokenRefreshCallback(this,tokenCallback));
      } catch (Exception e) {
        e.printStackTrace();
        // Only exceptions thrown while starting the POST reach the callback here. Later results go
        // through TokenRefreshCallback.
        tokenCallback.onFailure(e);
      }
    } else {
      tokenCallback.onToken(currentToken);
    }
  }

  protected String signUrl(String url, Map<String, String> params) {
    // The signature is the uppercased MD5 hash of baseUrl, "/", apiVersion, the path and the query
    // built from params, so a change to any of these changes it.
    return Md5.hash(getBaseUrl() + "/" + getApiVersion() + url + UrlParams.toQuery(params, true)).toUpperCase();
  }

  protected void sendRequest(final String url, final Map<String, String> params, final ApiCallback<T> callback) {
    refreshToken(new SignedRequest(this,params, url, callback));
  }

  protected void sendRequestFlagged(String url, Map<String, String> params,boolean isSlow, final ApiCallback<T> callback) {
    refreshToken(new FlaggedRequest(this,params,isSlow, url, callback));
  }

  protected void postJson(Context context, String url, Object obj, Map<String, String> params, final ApiCallback<T> callback) {
    try {
      // The object is serialized to JSON and passed as uploadFile's filePath argument. Errors here
      // are only printed, and the callback is never called.
      uploadFile(context, url, JsonUtil2.toJson(obj), params, callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void uploadFile(Context context, String url, String filePath, Map<String, String> params, final ApiCallback<T> callback) {
    refreshToken(new UploadRequest(this,params,url,filePath, context, callback));
  }
}
