/*
 * Assembles a POST to the cart add endpoint. Chain withUserId, withNumber and withGoodsId, each
 * handing one named parameter to putParam, then call build to wrap the configured builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

public class CartAddRequestBuilder extends BaseRevisionRequestBuilder {

    public CartAddRequestBuilder() {
        // The address is apiHostUrl joined to a literal path, which equals UrlConst.cartAddUrl, so
        // both need editing if the path moves.
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/cart/add", IRequest.NETWORK_ONLY);
    }

    public CartAddRequestBuilder withUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    /**
     * The quantity arrives as a String and is passed on unchanged under number; nothing here
     * checks that it is numeric or positive.
     */
    public CartAddRequestBuilder withNumber(String num) {
        putParam("number", num);
        return this;
    }

    public CartAddRequestBuilder withGoodsId(String goodsId) {
        putParam("goods_id", goodsId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
