/*
 * Builds a GET that carries a user id and a back id, set through chainable setters. build() wraps
 * the builder in a SimpleObjectRequest with the NETWORK_ONLY strategy.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RefundAddressRequestBuilder extends BaseRevisionRequestBuilder {

    public RefundAddressRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/refund/address", IRequest.NETWORK_ONLY);
    }

    public RefundAddressRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }


    public RefundAddressRequestBuilder setBackId(String backId) {
        // The same back_id key is used by the express and show builders in this package.
        putParam("back_id", backId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
