/*
 * Base of the request types: it copies the URL, method, strategy, params and headers from a
 * RequestBuilder. execute then chooses, by strategy, whether to call loadLocal, loadNetwork or
 * both, and in what order. Subclasses supply those two loads. This class gives them buildUrl for
 * the query string and cache key, applyHeaders, cacheResponse for storing a raw response in the
 * JsonData table, and a timeout. There is one timeout field per instance, so only the most recent
 * startTimeout can be cancelled.
 */
package cn.lanveza.data.request.impl;

import android.os.Handler;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.db.DatabaseManager;
import cn.lanveza.data.request.impl.db.JsonData;
import cn.lanveza.data.request.netroid.NetworkManager;
import cn.lanveza.data.request.netroid.Request;

import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public abstract class SimpleRequest<T> implements IRequest<T> {


    protected String url;
    protected int strategy;
	protected int method;


	protected HashMap<String, String> params;
	protected HashMap<String, String> headers;

	protected NetworkManager networkManager;
    protected DatabaseManager databaseManager;
    protected Gson gson = new Gson();

    private SimpleRequest<T>.TimeOutRunnable timeOutRunnable; // set time out
    /**
     * Created without a Looper argument, so the instance must be built on a thread that has a
     * Looper, such as the main thread; the timeout runs on that thread.
     */
    private Handler handler = new Handler();

	public SimpleRequest(RequestBuilder builder) {
		this.params = builder.getParams();
        this.headers = builder.getHeaders();
		this.url = builder.getUrl();
		this.strategy =  builder.getStrategy();
		this.method = builder.getMethod();
		this.networkManager = NetworkManager.getInstance();
        this.databaseManager = DatabaseManager.getInstance();

//      for request method 0 the params are concatenated to the url

        if(method == Request.GET)
        {
            // For GET, url itself now carries the query string, so subclasses send it as is.
            url = buildUrl();
        }
	}

	@Override
	public void execute(final Class<T> targetClass , final RequestCallback<T> callback) {

		switch (strategy)
		{
		// Both loads go to the same callback: it may get a cached onSuccess (isCache true) and
		// later a network one, and a local miss still reaches onError.
		case LOCAL_AND_NETWORK:
			loadLocal(targetClass,callback);
			loadNetwork(targetClass, callback);
		break;
		case NETWORK_ONLY:
			loadNetwork(targetClass, callback);
		break;
		case LOCAL_ONLY:
			 loadLocal(targetClass,callback);
		break;
        case LOCAL_FALLBACK_NETWORK:
            // The wrapper hides local failures from the caller: a null object or any local error
            // falls through to a network load.
            loadLocal(targetClass,new RequestCallback<T>() {
                @Override
                public void onSuccess(T object, String json, String cookie, boolean isCache) {
                    if (object != null) {
                        callback.onSuccess(object,json,cookie,isCache);
                    } else {
                        loadNetwork(targetClass,callback);
                    }
                }

                @Override
                public void onError(Exception e, String json, boolean isCache) {
                    loadNetwork(targetClass,callback);
                }
            });
        break;
        case NETWORK_FALLBACK_LOCAL:
            // The wrapper's onStart is the empty default, so the caller's onStart is not called
            // here; a network error or null object falls back to the local cache.
            loadNetwork(targetClass,new RequestCallback<T>() {
                @Override
                public void onSuccess(T object, String json, String cookie, boolean isCache) {
                    if (object != null) {
                        callback.onSuccess(object,json,cookie,isCache);
                    } else {
                        loadLocal(targetClass,callback);
                    }
                }

                @Override
                public void onError(Exception e, String json, boolean isCache) {
                    loadLocal(targetClass,callback);
                }
            });
        break;
		}



	}

    /**
     * Load data from local db
     * @param target target class
     * @param callback
     */
	protected abstract void loadLocal(final Class target, final RequestCallback<T> callback);

    /**
     * Load network data
     * @param target target class
     * @param callback
     */
	protected abstract void loadNetwork(final Class target, final RequestCallback<T> callback);


    /**
     * build url with params
     * @return
     */
    protected String buildUrl() {
        String result;
        if (params == null) {
            result = url;
        } else {
            // Example: url "/list" with params a=1 and b=2 gives "/list?a=1&b=2". Order follows
            // HashMap iteration, and values are appended without URL encoding.
            StringBuffer newUrl = new StringBuffer(url);
            boolean isFirst = true;
            for (Map.Entry<String, String> entity : params.entrySet()) {
                if (isFirst) {
                    newUrl.append("?");
                    isFirst = false;
                } else {
                    newUrl.append("&");
                }
                String key = entity.getKey();
                String value = entity.getValue();
                newUrl.append(key + "=" + value);
            }
            result = newUrl.toString();
        }
        return result;
    }

    protected void applyHeaders(Request request){
        if (headers!=null) {
            for (Map.Entry<String, String> entity : headers.entrySet()) {
                String key=entity.getKey();
                String value=entity.getValue();
                request.a(key, value);
            }
        }
    }

    /**
     * Cache Response JSon to Local DB
     * @param json response Json
     *
     */
    protected void cacheResponse(String url,String json)
    {
        JsonData data = new JsonData();
        data.setJson(json);
        data.setUrl(url);

        try {
            databaseManager.getDao(JsonData.class).createOrUpdate(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    protected void startTimeout(RequestCallback<T> callback) {
        timeOutRunnable = new TimeOutRunnable(callback);
        // 10000 ms: if cancelTimeout is not called within 10 seconds, the callback gets a
        // TimeoutException.
        handler.postDelayed(timeOutRunnable,10000L);
    }

    protected void cancelTimeout() {
        if (timeOutRunnable != null) {
            // removeCallbacks drops the runnable only if it has not run yet; after it has run,
            // this does nothing.
            handler.removeCallbacks(timeOutRunnable);
        }
    }


    /**
     * Timeout Runnable
     */
    class TimeOutRunnable implements Runnable {

        RequestCallback<T> callback;

        TimeOutRunnable(RequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Reported with isCache false and no JSON, like other network errors.
            callback.onError(new TimeoutException("Request Time Out!"),null,false);
            handler.removeCallbacks(this);
        }
    }

}
