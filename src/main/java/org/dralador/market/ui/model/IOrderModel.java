/*
 * Actions shared by order screens. Payment needs an Activity and reports through the payment
 * module's own callback, while cancelling and confirming receipt report through a DataCallback.
 */
package org.dralador.market.ui.model;

import android.app.Activity;
import android.content.Context;

import org.dralador.market.ui.module.payment.IPaymentModule;

public interface IOrderModel {
    void payOrder(Activity activity, String userId, int id, String tag, IPaymentModule.IPaymentCallback paymentCallback);

    void cancelOrder(Context context, String userId, String address, DataCallback callback);

    void confirmReceipt(Context context, String userId, String address, DataCallback callback);
}
