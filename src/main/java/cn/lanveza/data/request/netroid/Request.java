/*
 * Base type that HurlStack reads to build a call (method, url, headers, form fields) and
 * NetworkManager uses to route the parsed result to the listener. Only parse must be written; a()
 * may be overridden to supply POST fields.
 */
package cn.lanveza.data.request.netroid;

import cn.lanveza.data.request.netroid.error.AuthFailureError;
import cn.lanveza.data.request.netroid.error.NetroidError;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request: method 0 is GET, 1 is POST with the params of a() sent as a form. Subclasses
 * turn the answer's bytes into the result that the listener receives.
 */
public abstract class Request<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final Listener<T> listener;
    /**
     * getHeaders returns this map itself, so headers added before sending reach HurlStack.
     */
    private final Map<String, String> headers = new HashMap<String, String>();

    public Request(int method, String url, Listener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Adds a header. */
    public void a(String key, String value) {
        // A second call with the same key replaces the earlier value.
        headers.put(key, value);
    }

    /**
     * Asks for a fresh answer from the network rather than from a cache. The layer keeps no HTTP
     * cache (answers are cached as JsonData by SimpleRequest), so every answer is fresh already.
     */
    public void a(boolean forceUpdate) {
    }

    /** The form parameters of a POST. */
    public Map<String, String> a() throws AuthFailureError {
        // null means no fields; HurlStack then sends an empty form body.
        return null;
    }

    /** Turns the answer's body into the result. */
    protected abstract T parse(byte[] body, String charset) throws NetroidError;
}
