/*
 * Loads a page of show-off posts filtered for a user, and sends follow requests that carry a like
 * value; both report through a DataCallback. loadShowOffPersonal passes the response's data and
 * the requested page to onSuccess when the code is 0. followUser passes the whole BaseBean with
 * page 1. Other codes forward the server code and info to onError, and transport failures become
 * code -1 with a request-failed message and no logging.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffPersonalModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonal;
import org.dralador.market.ui.model.request.v2.ShowOffFollowRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffPersonalRequestBuilder;

public class ShowOffPersonalModel implements IShowOffPersonalModel{

    @Override
    public void loadShowOffPersonal(Context context, String userId, String filterUid, String type, boolean isMe, final int page,
                                            boolean isAll, final DataCallback callback) {
        // The builder takes its arguments in a different order from this method: page comes before
        // isMe and isAll. Any change to either signature must keep this call lined up.
        IRequest request = new ShowOffPersonalRequestBuilder(userId, filterUid, type, page, isMe,isAll).build();
        request.execute(ShowOffPersonal.class, new RequestCallback<ShowOffPersonal>() {
            @Override
            public void onSuccess(ShowOffPersonal showOffDynamic, String request, String reqUri, boolean isReadCache) {
                if (showOffDynamic.getCode() == 0) {
                    callback.onSuccess(showOffDynamic.getData(),page,reqUri);
                } else {
                    callback.onError(showOffDynamic.getCode(), showOffDynamic.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                    callback.onError(-1,"请求失败");
            }
        });
    }

    @Override
    public void followUser(Context context, String userId, String targetUid, String like, final DataCallback callback) {
        IRequest request = new ShowOffFollowRequestBuilder(userId, targetUid, like).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String request, String reqUri, boolean isReadCache) {
                if (baseBean.getCode() == 0) {
                    callback.onSuccess(baseBean,1,reqUri);
                } else {
                    callback.onError(baseBean.getCode(), baseBean.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String reqUri, boolean isReadCache) {
                callback.onError(-1,"请求失败");

            }
        });
    }

}
