/*
 * Holds the order operations shared by OrderDetailModel and OrderListModel, which extend this
 * abstract class. payOrder hands payment to a new BCPaymentModule. cancelOrder and confirmReceipt
 * each send a request keyed by user id and order number and map its outcome onto a DataCallback.
 * For both requests, code 0 passes the whole BaseBean to onSuccess with page 0, not an inner data
 * object. Other codes pass the server code and info to onError, and transport failures become code
 * -1 and are logged.
 */
package org.dralador.market.ui.model.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.concurrent.TimeoutException;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IOrderModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.OrderCancelRequestBuilder;
import org.dralador.market.ui.model.request.OrderConfirmReceiptRequestBuilder;
import org.dralador.market.ui.module.payment.IPaymentModule;
import org.dralador.market.ui.module.payment.impl.BCPaymentModule;

public abstract class OrderModel implements IOrderModel {

    @Override
    public void payOrder(Activity activity, String payId, int amount, String outTradeNo, IPaymentModule.IPaymentCallback callback) {
        // A new payment module is created on every call, so this class keeps no payment state from
        // one order to the next.
        BCPaymentModule pay = new BCPaymentModule();
        // Every payment gets this same fixed title whichever order is being paid. The caller's
        // payId, amount and outTradeNo are passed straight to startPayment, and the result arrives
        // on the supplied payment callback.
        String title = "示例商店物品";
        pay.startPayment(activity, payId, title, amount, outTradeNo, callback);
    }

    @Override
    public void cancelOrder(Context context, String userId, String ordersn, final DataCallback callback) {
        IRequest request = new OrderCancelRequestBuilder(userId, ordersn).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data,0,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                if (e instanceof TimeoutException ) {//网络超时
                    callback.onError(-1,"请求超时");
                } else {
                    callback.onError(-1,"获取数据失败");
                }
                Log.e("DataError", e.toString());
            }
        });
    }

    @Override
    public void confirmReceipt(Context context, String userId, String ordersn, final DataCallback callback) {
        IRequest request = new OrderConfirmReceiptRequestBuilder(userId, ordersn).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data,0,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            // Uses the same error mapping as cancelOrder: code -1 with a timeout or generic
            // message, logged, and cache reads included.
            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                if (e instanceof TimeoutException ) {//网络超时
                    callback.onError(-1,"请求超时");
                } else {
                    callback.onError(-1,"获取数据失败");
                }
                Log.e("DataError", e.toString());
            }
        });
    }
}
