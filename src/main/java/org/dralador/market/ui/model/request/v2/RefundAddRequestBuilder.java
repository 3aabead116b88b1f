/*
 * Builds a GET that carries an order id and a goods id, set through chainable setters in any
 * order. build() wraps the builder in a SimpleObjectRequest with the NETWORK_ONLY strategy.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RefundAddRequestBuilder extends BaseRevisionRequestBuilder {

    public RefundAddRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/refund/add", IRequest.NETWORK_ONLY);
    }

    public RefundAddRequestBuilder setOrderId(String orderId) {
        // Stored without an empty check, so a null or empty id is passed on to putParam as it is.
        putParam("order_id", orderId);
        return this;
    }

    public RefundAddRequestBuilder setGoodsId(String goodsId) {
        putParam("goods_id", goodsId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
