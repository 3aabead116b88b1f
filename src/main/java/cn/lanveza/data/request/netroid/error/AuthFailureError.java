/*
 * Subtype of NetroidError that Request.a() may throw, so it reaches the listener's error callback.
 */
package cn.lanveza.data.request.netroid.error;

/**
 * Thrown by a request that cannot give its parameters or headers for want of credentials.
 */
public class AuthFailureError extends NetroidError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }
}
