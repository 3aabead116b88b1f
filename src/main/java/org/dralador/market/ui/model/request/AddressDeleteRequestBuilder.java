package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class AddressDeleteRequestBuilder extends BaseRevisionRequestBuilder {
    public AddressDeleteRequestBuilder(String userId, String addressId) {
        super(1, "http://203.0.113.10/api/v1/address/destroy", 2);
        putParam("user_id", userId);
        putParam("address_id", addressId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
