/*
 * Checked base error passed to listeners; the Throwable constructor keeps a wrapped IOException as
 * its cause.
 */
package cn.lanveza.data.request.netroid.error;

/**
 * A request that failed: no connection, a status other than 2xx, or an answer that could not be read.
 */
public class NetroidError extends Exception {

    public NetroidError() {
    }

    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
