/*
 * Loads logistics information for a user through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface ILogisticsModel {
    void loadLogistics(Context context, String userId, DataCallback callback);
}
