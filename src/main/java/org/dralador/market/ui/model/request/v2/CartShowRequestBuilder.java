package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartShowRequestBuilder extends BaseRevisionRequestBuilder {

    public CartShowRequestBuilder() {
        super(0, UrlConst.apiHostUrl + "api/v1/cart/show", 2);
    }

    public CartShowRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }


    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
