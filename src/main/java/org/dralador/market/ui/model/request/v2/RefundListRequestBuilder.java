/*
 * Builds a paged GET for refunds. It is the only builder here whose caller chooses the cache
 * strategy; it is passed through unchanged. build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RefundListRequestBuilder extends BaseRevisionRequestBuilder {

    public RefundListRequestBuilder(int strategyForCache) {
        super(Request.GET, "http://203.0.113.10/api/v1/refund/list", strategyForCache);
    }

    public RefundListRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    public RefundListRequestBuilder setPage(String page) {
        // The page is taken as a String and stored as given, unlike the int pages that other
        // builders convert.
        putParam("page", page);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
