/*
 * Sends a collect request for a show-off with a type string, reporting through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffCollectModel {
    void collectShowOff(Context context, String userId, String showOffId, String type, DataCallback callback);
}
