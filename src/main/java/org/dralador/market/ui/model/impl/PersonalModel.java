/*
 * Sends a personal-info edit made of the user id, type and desc, then reports the result through a
 * DataCallback. Code 0 passes the whole BaseBean to onSuccess with page 1, and other codes pass
 * the server code and info to onError.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IPersonalModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.v2.PersonalEditRequestBuilder;

public class PersonalModel implements IPersonalModel{

    @Override
    public void updatePersonalInfo(Context context, String userId, String type, String desc, final DataCallback callback) {
        IRequest request = new PersonalEditRequestBuilder(userId, type, desc).build();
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
                // Any transport failure, whether a timeout or not and whether from a cache read or
                // not, becomes code -1 with an update-failed message. Nothing is logged.
                callback.onError(-1,"更新失败");
            }
        });
    }
}
