/*
 * Builds a POST to the cart update endpoint with goods_id, number, rec_id and user_id. Each is set
 * by its own chained with-method in any order before build wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartUpdateRequestBuilder extends BaseRevisionRequestBuilder {

    public CartUpdateRequestBuilder() {
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/cart/update", IRequest.NETWORK_ONLY);
    }

    public CartUpdateRequestBuilder withGoodsId(String goodsId) {
        putParam("goods_id", goodsId);
        return this;
    }

    public CartUpdateRequestBuilder withNumber(String number) {
        putParam("number", number);
        return this;
    }

    /**
     * Unlike CartSelectRequestBuilder.withRecId, every setter in this class forwards its value to
     * putParam with no emptiness check.
     */
    public CartUpdateRequestBuilder withRecId(String recId) {
        putParam("rec_id", recId);
        return this;
    }

    public CartUpdateRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
