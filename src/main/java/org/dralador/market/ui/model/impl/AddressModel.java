/*
 * Loads a user's address list from the server and hands it to a DataCallback. A response code of 0
 * delivers the bean's data payload rather than the wrapper. Any other code forwards the server's
 * code and info, and a failed request reports -1 with a fixed message.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAddressModel;
import org.dralador.market.ui.model.bean.v2.Address;
import org.dralador.market.ui.model.request.AddressRequestBuilder;

/**
 * @description 地址请求
 *
 */
public class AddressModel implements IAddressModel {

    @Override
    public void loadAddressList(Context context, String userId, final DataCallback callback) {
        
        IRequest request = new AddressRequestBuilder(userId).build();
        request.execute(Address.class, new RequestCallback<Address>() {

            @Override
            public void onSuccess(Address originalData, String dataJson, String id,
                    boolean isCache) {
                if (originalData.getCode() == 0){
                    // Only getData() is passed on, so callers receive the list itself rather than
                    // the Address wrapper.
                    callback.onSuccess(originalData.getData(), 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                callback.onError(-1, "获取列表失败");
            }
        });
    }

}
