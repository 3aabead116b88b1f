/*
 * Sends a collect request for one show-off post, made of the user id, post id and a type value,
 * and maps the reply onto a DataCallback. Code 0 passes the whole BaseBean to onSuccess with page
 * 1, and other codes forward the server code and info to onError.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffCollectModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.v2.ShowOffCollectRequestBuilder;

public class ShowOffCollectModel implements IShowOffCollectModel{
    @Override
    public void collectShowOff(Context context, String userId, String showId,String type, final DataCallback callback) {
        IRequest request = new ShowOffCollectRequestBuilder(userId, showId, type).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data,1,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                // Every transport failure, whether from a cache read or not, becomes code -1 with
                // a request-failed message and is not logged.
                callback.onError(-1,"请求失败");
            }
        });
    }
}
