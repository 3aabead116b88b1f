/*
 * Describes a POST request to delete one address, sending only user_id and address_id. build()
 * wraps it in a SimpleObjectRequest under the NETWORK_ONLY policy.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class AddressDeleteRequestBuilder extends BaseRevisionRequestBuilder {
    public AddressDeleteRequestBuilder(String userId, String addressId) {
        super(Request.POST, "http://203.0.113.10/api/v1/address/destroy", IRequest.NETWORK_ONLY);
        putParam("user_id", userId);
        putParam("address_id", addressId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
