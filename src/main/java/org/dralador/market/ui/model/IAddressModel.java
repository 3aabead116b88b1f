/*
 * Loads a user's address list and delivers it through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IAddressModel {
    void loadAddressList(Context context, String userId, DataCallback callback);
}
