/*
 * Loads the detail of one order by its order number and inherits the pay, cancel and
 * confirm-receipt operations from OrderModel. Code 0 sends the data to onSuccess with a fixed page
 * value of 0, and other codes pass the server code and info to onError.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.concurrent.TimeoutException;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IOrderDetailModel;
import org.dralador.market.ui.model.bean.OrderDetailData;
import org.dralador.market.ui.model.request.OrderDetailRequestBuilder;

public class OrderDetailModel extends OrderModel implements IOrderDetailModel {

    @Override
    public void loadOrderDetail(Context context, String orderSn, final DataCallback callback) {
        IRequest request = new OrderDetailRequestBuilder(orderSn).build();
        request.execute(OrderDetailData.class, new RequestCallback<OrderDetailData>() {
            @Override
            public void onSuccess(OrderDetailData data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data.getData(),0,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                // Every failure is reported whatever isReadCache says. A TimeoutException maps to
                // code -1 with a timeout message, anything else maps to code -1 with a generic
                // message, and the exception is logged under DataError.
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
