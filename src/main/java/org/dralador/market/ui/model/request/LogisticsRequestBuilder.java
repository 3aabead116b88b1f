/*
 * Describes a GET request for an order's shipping information, keyed by the order number sent as
 * order_sn. It runs under NETWORK_FALLBACK_LOCAL and is wrapped in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class LogisticsRequestBuilder extends BaseRevisionRequestBuilder {
    public LogisticsRequestBuilder(String orderNo) {
        super(Request.GET, "http://203.0.113.10/api/v1/express/info", IRequest.NETWORK_FALLBACK_LOCAL);
        putParam("order_sn", orderNo);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
