/*
 * Loads, reports and deletes a single show-off post. Each method builds its own request from the
 * user id and post id and turns the reply into DataCallback calls. The detail load passes the
 * whole ShowOffDetail object and the requested page to onSuccess. Report and delete pass the
 * BaseBean with page 1 when the code is 0, and forward other codes with the server info to
 * onError. Transport failures in all three methods become code -1 and are not logged.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffDetailModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffDetail;
import org.dralador.market.ui.model.request.v2.ShowOffDeleteRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffDetailRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffReportRequestBuilder;

public class ShowOffDetailModel implements IShowOffDetailModel{

    @Override
    public void loadShowOffDetail(Context context, String userId, String showId,final int page, final DataCallback callback) {
        IRequest request = new ShowOffDetailRequestBuilder(userId, showId,page).build();
        request.execute(ShowOffDetail.class, new RequestCallback<ShowOffDetail>() {
            @Override
            public void onSuccess(ShowOffDetail data, String request, String reqUri, boolean isReadCache) {
                if (data.getCode() != 1) {
                    callback.onSuccess(data,page,reqUri);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                callback.onError(-1,"获取数据失败");
            }
        });
    }

    @Override
    public void reportShowOff(Context context, String userId, String showId, String desc, final DataCallback callback) {
        IRequest request = new ShowOffReportRequestBuilder(userId,showId,desc).build();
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
                // Any failure of the report request is reported as code -1 with a request-failed
                // message, whether or not it came from a cache read.
                callback.onError(-1,"请求失败");
            }
        });
    }

    @Override
    public void deleteShowOff(Context context, String userId, String showId,final DataCallback callback) {
        IRequest request = new ShowOffDeleteRequestBuilder(userId,showId).build();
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
                callback.onError(-1,"");

            }
        });
    }

}
