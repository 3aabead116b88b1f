/*
 * Loads one object of the target class from a JSON object, either from the local cache keyed by
 * the built URL or from the network. Network loads start a 10-second timeout, apply the builder's
 * headers, and on a parsed, non-null result call onSuccess and then cache the raw response.
 * Timeouts, transport errors and parse failures all end in onError with isCache false.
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

public class SimpleObjectRequest<T> extends SimpleRequest<T> {

	public SimpleObjectRequest(RequestBuilder builder) {
		super(builder);
	}

	@Override
	protected void loadLocal(final Class targetClass, final RequestCallback<T> callback) {
        try {
            List<JsonData> dataList = databaseManager.getDao(JsonData.class).queryForEq("url", buildUrl());
            if (dataList == null || dataList.isEmpty()) {
                throw new Exception();
            }
            JsonData data = dataList.get(0);
            // Gson returns null for empty input, so the result check below also catches an empty
            // cached entry.
            T result = (T) gson.fromJson(data.getJson(), targetClass);
            if (TextUtils.isEmpty(data.getJson()) || result == null) {
                throw new Exception("");
            }
            callback.onSuccess(result, data.getJson(), null, true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new ParseError(),null,true);
        }
	}

	@Override
	protected void loadNetwork(final Class targetClass, final RequestCallback<T> callback) {
        callback.onStart();
        startTimeout(callback);
		StringRequest request =  new StringRequest(method,url,new Listener<String>() {

            @Override
            public void a(String response, String cookie) {
                // Cancelling first stops the pending timeout from reporting an error for a request
                // that has already answered.
                cancelTimeout();
                try {
                    T result = (T) gson.fromJson(response, targetClass);
                    if (TextUtils.isEmpty(response) || result == null) {
                        throw new Exception("");
                    }
                    // Called before caching, so if the callback throws, the catch below reports it
                    // and nothing is stored.
                    callback.onSuccess(result,response,cookie,false);

                    cacheResponse(buildUrl(),response);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON is passed on as the JsonSyntaxException itself, with the raw
                    // response.
                    callback.onError(e,response,false);
                } catch (Exception e) {
					e.printStackTrace();
					Log.e("Error",""+response);
					callback.onError(e,response,false);
				}
            }

            @Override
            public void a(NetroidError error) {
                cancelTimeout();
                super.a(error);
                callback.onError(error,null,false);

            }
        }) {
			@Override
			public Map<String, String> a() throws AuthFailureError {
				// Returns the builder's params map, which is null when no param was added.
				return params;
			}
		};

        applyHeaders(request);
        request.a(true);
		networkManager.a(request);
	}

}
