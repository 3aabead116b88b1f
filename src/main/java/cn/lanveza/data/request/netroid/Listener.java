/*
 * Abstract callback set for one request or download; only the result callback must be written, the
 * others do nothing by default. The cookie may be null, and downloads pass a null result.
 */
package cn.lanveza.data.request.netroid;

import cn.lanveza.data.request.netroid.error.NetroidError;

/**
 * Callbacks of one request, all called on the main thread: a() before it is sent, a(T, String) with
 * the result and the Set-Cookie header of the answer, a(NetroidError) when it fails, c() when it is
 * over either way, and a(long, long) with the progress of a download.
 */
public abstract class Listener<T> {

    public void a() {
    }

    public abstract void a(T response, String cookie);

    public void a(NetroidError error) {
    }

    public void c() {
    }

    public void a(long fileSize, long downloadedSize) {
    }
}
