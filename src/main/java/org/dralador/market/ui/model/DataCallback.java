/*
 * Result sink for model calls, reporting either data or an error code and message.
 */
package org.dralador.market.ui.model;

public abstract class DataCallback<T> {
    public abstract void onSuccess(T o, int mode, String cache);

    public abstract void onError(int code, String msg);
}
