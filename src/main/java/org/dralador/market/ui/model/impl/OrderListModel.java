/*
 * Requests one page of a user's orders, filtered by type, and inherits payment and order actions
 * from OrderModel. On code 0 the list data goes to onSuccess together with the page number that
 * was asked for. Any other code goes to onError with the server's code and info.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.concurrent.TimeoutException;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IOrderListModel;
import org.dralador.market.ui.model.bean.OrderListData;
import org.dralador.market.ui.model.request.OrderListRequestBuilder;

/**
 * 获取订单列表
 */
public class OrderListModel extends OrderModel implements IOrderListModel {

    @Override
    public void loadOrderList(Context context, String userId, final int page, int type, final DataCallback callback) {
        IRequest request = new OrderListRequestBuilder(userId, page, type).build();
        request.execute(OrderListData.class, new RequestCallback<OrderListData>() {
            @Override
            public void onSuccess(OrderListData data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data.getData(),page,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                // Timeouts and other failures both report code -1, each with its own message, and
                // both are logged even when they come from a cache read.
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
