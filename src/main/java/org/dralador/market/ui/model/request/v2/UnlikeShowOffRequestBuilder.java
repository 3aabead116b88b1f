/*
 * Builds a GET request to the v2 user showoff path with user_id and show_id, both added
 * unconditionally. build wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：取消喜欢请求构建者
 */
public class UnlikeShowOffRequestBuilder extends BaseRevisionRequestBuilder {
    public UnlikeShowOffRequestBuilder(String uid, String showId) {
        super(Request.GET, "http://203.0.113.10/api/v2/user/showoff", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("show_id", showId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
