/*
 * Fetches logistics tracking for one order number and forwards the result through a DataCallback.
 * Code 0 hands the data to onSuccess with a fixed page value of 1, and any other code passes the
 * server code and info to onError.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ILogisticsModel;
import org.dralador.market.ui.model.bean.LogisticsData;
import org.dralador.market.ui.model.request.LogisticsRequestBuilder;

/**
 * 物流信息
 */
public class LogisticsModel implements ILogisticsModel {

    @Override
    public void loadLogistics(Context context, String orderSn, final DataCallback callback) {
        IRequest request = new LogisticsRequestBuilder(orderSn).build();
        request.execute(LogisticsData.class, new RequestCallback<LogisticsData>() {
            @Override
            public void onSuccess(LogisticsData data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data.getData(),1,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                // Errors from a cache read are ignored. Any other failure reaches onError as code
                // -1 with a generic failure message, with no separate case for timeouts and
                // nothing logged.
                if (!isReadCache){
                    callback.onError(-1,"获取数据失败");
                }
            }
        });
    }
}
