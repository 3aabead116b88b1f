/*
 * Adds loading one order's detail to the shared order actions of IOrderModel.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IOrderDetailModel extends IOrderModel {
    void loadOrderDetail(Context context, String userId, DataCallback callback);
}
