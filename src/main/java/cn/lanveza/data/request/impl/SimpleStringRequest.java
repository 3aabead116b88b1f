/*
 * Returns the response body itself as the result, with no parsing, either from the local cache
 * under the built URL or from the network. The network path starts the 10-second timeout and
 * applies the headers. It caches a non-empty response after onSuccess; an empty body or an
 * exception thrown by the callback becomes onError with the exception.
 */
package cn.lanveza.data.request.impl;

import android.text.TextUtils;
import android.util.Log;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.db.JsonData;
import cn.lanveza.data.request.netroid.Listener;
import cn.lanveza.data.request.netroid.error.AuthFailureError;
import cn.lanveza.data.request.netroid.error.NetroidError;
import cn.lanveza.data.request.netroid.error.ParseError;
import cn.lanveza.data.request.netroid.request.StringRequest;

import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

public class SimpleStringRequest<T extends String > extends SimpleRequest<T> {

    public SimpleStringRequest(RequestBuilder builder) {
        super(builder);
    }

    /**
     * The callback is taken as a raw type, so a plain String can be handed to onSuccess without a
     * cast.
     */
    @Override
    protected void loadLocal(
            Class targetClass,
            final RequestCallback callback) {
        try {
            List<JsonData> dataList = databaseManager.getDao(JsonData.class).queryForEq("url", buildUrl());
            if (dataList == null || dataList.isEmpty()) {
                throw new Exception();
            }
            JsonData data = dataList.get(0);
            String result = data.getJson();
            if (TextUtils.isEmpty(data.getJson())) {
                throw new Exception("");
            }
            // The cached text is both the result and the json argument; cookie is null since
            // nothing came from the network.
            callback.onSuccess(result, data.getJson(), null, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing row or empty text both end here as ParseError with isCache true.
            callback.onError(new ParseError(),null,true);
        }
    }

    @Override
    protected void loadNetwork(
            final Class targetClass,
            final  RequestCallback callback) {
        callback.onStart();
        startTimeout(callback);
        StringRequest request =  new StringRequest(method,url,new Listener<String>() {

            @Override
            public void a(String response, String cookie) {
                // Done before any callback, so the timeout cannot report an error after a response
                // has already arrived.
                cancelTimeout();
                try {
                    if (TextUtils.isEmpty(response)) {
                        throw new Exception("");
                    }
                    // The body goes out twice, as result and as json; the cookie comes from the
                    // response listener.
                    callback.onSuccess(response,response,cookie,false);
                    cacheResponse(buildUrl(),response);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(e, response, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "" + response);
                    callback.onError(e, response, false);
                }
            }

            @Override
            public void a(NetroidError error) {
                cancelTimeout();
                super.a(error);
                callback.onError(error, null, false);
            }
        }) {
            @Override
            public Map<String, String> a() throws AuthFailureError {
                return params;
            }
        };

        applyHeaders(request);
        request.a(true);
        networkManager.a(request);
    }




}
