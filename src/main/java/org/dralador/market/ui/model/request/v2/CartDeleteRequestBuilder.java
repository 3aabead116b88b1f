/*
 * Builds a GET to the cart delete endpoint carrying one rec_id parameter; call withRecId before
 * build, which wraps this builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartDeleteRequestBuilder extends BaseRevisionRequestBuilder {

    public CartDeleteRequestBuilder() {
        // Unlike the add, select and update builders, this request uses GET and never sends
        // user_id.
        super(Request.GET, UrlConst.apiHostUrl + "api/v1/cart/delete", IRequest.NETWORK_ONLY);
    }

    public CartDeleteRequestBuilder withRecId(String redId) {
        putParam("rec_id", redId);
        return this;
    }


    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
