/*
 * Sends address update, add and delete requests to the server and reports each outcome through a
 * DataCallback. Each method builds a request from its builder and executes it expecting a
 * BaseBean. The reply then becomes one of three results: success when the response code is 0, an
 * error carrying the server's own code and info for any other code, and an error with code -1 and
 * a fixed message for that operation when the request itself fails. The class holds no fields, so
 * calls are independent and may overlap.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAddressEditModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.AddressAddRequestBuilder;
import org.dralador.market.ui.model.request.AddressDeleteRequestBuilder;
import org.dralador.market.ui.model.request.AddressUpdateRequestBuilder;

public class AddressEditModel implements IAddressEditModel {

    /**
     * Sends every field of the edited address, including addressId, so the builder can target the
     * existing record; isDefault is passed through as given.
     */
    @Override
    public void updateAddress(Context context, String userId, String addressId, String linkerName, String linkerPhone, String provinceId, 
            String cityId, String districtId, String address, boolean isDefault, final DataCallback callback) {
        
        IRequest request = new AddressUpdateRequestBuilder(userId, addressId, linkerName, linkerPhone,
                provinceId, cityId, districtId, address, isDefault).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean originalData, String dataJson, String id,
                    boolean isCache) {                
                // Code 0 is the only success value; any other code, for example a reply with code
                // 3, reaches onError with that 3 and the reply's info text rather than -1.
                if (originalData.getCode() == 0){
                    // The whole BaseBean is handed on, not a payload inside it, together with the
                    // id the request layer supplied.
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                // Request failures carry no server code, so -1 keeps them apart from server-side
                // errors; the exception itself is not passed on.
                callback.onError(-1, "更新失败");
            }
        });
    }

    /**
     * Adds a new address, so no addressId is sent. Result handling matches updateAddress.
     */
    @Override
    public void addAddress(Context context, String userId, String linkerName, String linkerPhone, String provinceId, String cityId,
            String districtId, String address, boolean isDefault, final DataCallback callback) {
        IRequest request = new AddressAddRequestBuilder(userId, linkerName, linkerPhone,
                provinceId, cityId, districtId, address, isDefault).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean originalData, String dataJson, String id,
                    boolean isCache) {                
                if (originalData.getCode() == 0){
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                callback.onError(-1, "添加失败");
            }
        });
    }

    /**
     * Sends the AddressDeleteRequestBuilder request for addressId. Result handling matches
     * updateAddress.
     */
    @Override
    public void deleteAddress(Context context, String userId, String addressId,
            final DataCallback callback) {
        IRequest request = new AddressDeleteRequestBuilder(userId, addressId).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean originalData, String dataJson, String id,
                    boolean isCache) {                
                if (originalData.getCode() == 0){
                    callback.onSuccess(originalData, 1, id);
                } else {
                    callback.onError(originalData.getCode(), originalData.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String data, boolean isCache) {
                callback.onError(-1, "删除失败");
            }
        });
    }


}
