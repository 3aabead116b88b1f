/*
 * Builds a POST that files a refund. It carries an order id, user id, goods id, description and
 * number, each set through its own chainable setter, and build() wraps the builder in a
 * SimpleObjectRequest. None of the setters check for empty values.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RefundStoreRequestBuilder extends BaseRevisionRequestBuilder {

    public RefundStoreRequestBuilder() {
        super(Request.POST, "http://203.0.113.10/api/v1/refund/store", IRequest.NETWORK_ONLY);
    }

    public RefundStoreRequestBuilder setOrderId(String orderId) {
        putParam("order_id", orderId);
        return this;
    }

    public RefundStoreRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    public RefundStoreRequestBuilder setGoodsId(String goodsId) {
        putParam("goods_id", goodsId);
        return this;
    }

    public RefundStoreRequestBuilder setDesc(String desc) {
        putParam("desc", desc);
        return this;
    }

    public RefundStoreRequestBuilder setNumber(String number) {
        // The number is taken as a String and stored as given, so no numeric range or format is
        // enforced here.
        putParam("number", number);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
