/*
 * Builds a paged GET for one user's collected shows. The user id and page are fixed in the
 * constructor, and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffCollectListRequestBuilder extends BaseRevisionRequestBuilder{

    public ShowOffCollectListRequestBuilder(String userId, int page) {
        super(Request.GET, "http://203.0.113.10/api/v1/show/collectlist", IRequest.NETWORK_ONLY);
        putParam("user_id", userId);
        // A page of 1 is sent as "1", with no check for zero or negative values.
        putParam("page", String.valueOf(page));
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
