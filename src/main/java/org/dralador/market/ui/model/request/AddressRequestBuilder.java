/*
 * Describes a GET request for a user's address list, keyed only by user_id, under NETWORK_ONLY.
 * build() wraps it in a SimpleObjectRequest rather than a list request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class AddressRequestBuilder extends BaseRevisionRequestBuilder {
    public AddressRequestBuilder(String userId) {
        super(Request.GET, "http://203.0.113.10/api/v1/address/list", IRequest.NETWORK_ONLY);
        putParam("user_id", userId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
