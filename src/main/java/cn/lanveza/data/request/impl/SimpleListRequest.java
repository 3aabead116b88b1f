/*
 * Loads a JSON array and turns each element into an object of the target class, returning them as
 * a list. Local loads read the array cached under the request's built URL. Network loads send a
 * StringRequest and, after a successful parse and callback, store the raw response under that URL
 * for later local loads. SimpleRequest.execute decides which of the two runs, and in what order.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SimpleListRequest<T extends List<E>,E> extends SimpleRequest<List<E>> {

	public SimpleListRequest(RequestBuilder builder) {
		super(builder);
	}

	@Override
	protected void loadLocal(
			Class targetClass,
			final RequestCallback<List<E>> callback) {
			try {
				// The key is buildUrl(), the same value cacheResponse writes with; a missing entry
				// is turned into an exception so it reaches onError like any other miss.
				List<JsonData> dataList = databaseManager.getDao(JsonData.class).queryForEq("url", buildUrl());
				if (dataList == null || dataList.isEmpty()) {
					throw new Exception();
				}
				JsonData data = dataList.get(0);

				JSONArray array = new JSONArray(data.getJson());
				List<E> results = new ArrayList<E>();
				for (int i=0;i<array.length();i++)
				{
					// Each element is converted on its own: for [{"id":1},{"id":2}] and a target
					// class with an id field, the list holds two objects.
					E result = (E) gson.fromJson(array.getString(i), targetClass);
					results.add(result);
				}

				if (TextUtils.isEmpty(data.getJson())) {
					throw new Exception("");
				}
				callback.onSuccess(results, data.getJson(), null,true);
			} catch (Exception e) {
				e.printStackTrace();
				// Any local failure, including a missing entry, is reported as ParseError with
				// isCache true and no JSON.
				callback.onError(new ParseError(),null,true);
			}

	}

	@Override
	protected void loadNetwork(
			final Class targetClass,
			final RequestCallback<List<E>> callback) {
        callback.onStart();
		StringRequest request =  new StringRequest(method,url,new Listener<String>() {

            @Override
            public void a(String response, String cookie) {
                try {
					JSONArray array = new JSONArray(response);
					List<E> results = new ArrayList<E>();
					for (int i=0;i<array.length();i++)
					{
						E result = (E) gson.fromJson(array.getString(i), targetClass);

						results.add(result);
					}

                    if (TextUtils.isEmpty(response)) {
                        throw new Exception("");
                    }
                    // onSuccess runs before caching, so an exception thrown by the callback lands
                    // in a catch below and the response is not cached.
                    callback.onSuccess(results,response,cookie,false);

                    cacheResponse(buildUrl(),response);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(e,response,false);
                } catch (Exception e) {
					e.printStackTrace();
					Log.e("Error",""+response);
					// Reported as ParseError, with the raw response passed along for inspection.
					callback.onError(new ParseError(),response,false);
				}
            }

            @Override
            public void a(NetroidError error) {
                super.a(error);
                callback.onError(error,null,false);
            }
        }) {
			@Override
			public Map<String, String> a() throws AuthFailureError {
				return params;
			}
		};
        networkManager.a(request);
	}
}
