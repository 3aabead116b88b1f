/*
 * Builds goods-list and keyword-search requests, runs them, and turns each outcome into a
 * DataCallback call. A response with code 0 passes its data, the requested count num and the
 * request URI to onSuccess. Any other code passes the server code and info to onError. Transport
 * failures become code -1, with a timeout message for a TimeoutException and a generic failure
 * message otherwise, and are logged under the tag DataError.
 */
package org.dralador.market.ui.model.impl;

import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.concurrent.TimeoutException;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IGoodsListModel;
import org.dralador.market.ui.model.bean.GoodsListItemData;
import org.dralador.market.ui.model.request.GoodsListRequestBuilder;
import org.dralador.market.ui.model.request.SearchGoodsRequestBuilder;
import org.dralador.market.ui.view.IGoodsListView;

public class GoodsListModel implements IGoodsListModel {
    private IGoodsListView view;

    public GoodsListModel(IGoodsListView view) {
        this.view = view;
    }

    @Override
    public void loadGoodsList(String cat_id, String order, int num, boolean is_desc, int strategy, final DataCallback callback) {
        IRequest request = new GoodsListRequestBuilder(cat_id, order, num, is_desc, strategy).build();
        request.execute(GoodsListItemData.class, new RequestCallback<GoodsListItemData>() {
            @Override
            public void onSuccess(GoodsListItemData result, String request, String reqUri, boolean isReadCache) {
                if (result.getCode() == 0) {
                    callback.onSuccess(result.getData(),num,reqUri);
                } else {
                    callback.onError(result.getCode(), result.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                // An error flagged with isReadCache true produces no onError call and no log line,
                // so only failures outside a cache read reach the caller.
                if (!isReadCache){
                    if (e instanceof TimeoutException ) {//网络超时
                        callback.onError(-1,"请求超时");
                    } else {
                        callback.onError(-1, "获取数据失败");
                    }
                    Log.e("DataError", e.toString());
                }
            }
        });
    }

    @Override
    public void searchGoodsList(String keyWords, String order, int num, boolean is_desc, final DataCallback callback) {
        IRequest request = new SearchGoodsRequestBuilder(keyWords,order,num,is_desc).build();
        request.execute(GoodsListItemData.class, new RequestCallback<GoodsListItemData>() {
            @Override
            public void onSuccess(GoodsListItemData result, String request, String reqUri, boolean isReadCache) {
                if (result.getCode() == 0) {
                    callback.onSuccess(result.getData(),num,reqUri);
                } else {
                    callback.onError(result.getCode(),result.getInfo());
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
}
