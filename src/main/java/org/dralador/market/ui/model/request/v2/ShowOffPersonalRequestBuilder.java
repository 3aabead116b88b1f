/*
 * Builds a GET request for the v1 user show path. It sends uid as user_id, taId as uid, times as
 * type and the page number, plus two optional flags that the booleans control.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：个人达人秀请求构建者
 */
public class ShowOffPersonalRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffPersonalRequestBuilder(String uid, String taId, String times,
                                         int page, boolean hadnBack,boolean had2BackPrivate) {
        super(Request.GET, "http://203.0.113.10/api/v1/user/show", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("uid", taId);
        putParam("type", times);
        putParam("page", String.valueOf(page));
        // head=head is added only when hadnBack is false, and statistic=on only when
        // had2BackPrivate is true. The two flags are independent, so both, one or neither may
        // appear.
        if (!hadnBack){
            putParam("head", "head");
        }
        if (had2BackPrivate){
            putParam("statistic", "on");
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
