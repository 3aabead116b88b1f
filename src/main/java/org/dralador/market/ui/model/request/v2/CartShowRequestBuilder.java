/*
 * Builds a GET for the cart show endpoint keyed only by user_id; build wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartShowRequestBuilder extends BaseRevisionRequestBuilder {

    public CartShowRequestBuilder() {
        // This is the same string as UrlConst.cartShowUrl but composed from apiHostUrl here, so
        // the two must change together.
        super(Request.GET, UrlConst.apiHostUrl + "api/v1/cart/show", IRequest.NETWORK_ONLY);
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
