/*
 * Loads the category list from the server. On code 0 it passes the response's data payload to the
 * callback; on any other code it passes the server's code and info.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.concurrent.TimeoutException;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ICategoryModel;
import org.dralador.market.ui.model.bean.CategoryData;
import org.dralador.market.ui.model.request.CategoryRequestBuilder;

/**
 * @description 分类请求信息处理
 *
 */
public class CategoryModel implements ICategoryModel {

    @Override
    public void loadCategories(Context context, final DataCallback callback) {
        IRequest request = new CategoryRequestBuilder().build();
        request.execute(CategoryData.class, new RequestCallback<CategoryData>() {

            @Override
            public void onSuccess(CategoryData originalData, String dataJson, String id,
                    boolean isCache) {
                if (originalData.getCode() == 0){
                    // The callback's second argument here is 0, where the address loaders pass 1.
                    callback.onSuccess(originalData.getData(), 0, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }

            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                // Cache-side errors are ignored. For a real request failure, a TimeoutException
                // gets its own timeout message and everything else a generic one, both with code
                // -1, and the exception is logged under the DataError tag.
                if (!isCache) {
                    if ( e instanceof TimeoutException ) {
                        callback.onError(-1, "请求超时");
                    } else {
                        callback.onError(-1, "获取数据失败");
                    }
                    Log.e("DataError", e.toString());
                }
            }

        });
    }

}
