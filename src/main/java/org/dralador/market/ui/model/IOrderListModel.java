/*
 * Adds an order listing filtered by status, start string and count to the shared order actions.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IOrderListModel extends IOrderModel {
    void loadOrderList(Context context, String from, int status, int count, DataCallback callback);
}
