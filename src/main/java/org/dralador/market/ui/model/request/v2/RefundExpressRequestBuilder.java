/*
 * Builds a POST that sends shipping details for a refund: a shipping name, an invoice number, a
 * back id and a user id. Each is set through its own chainable setter, and build() wraps the
 * builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RefundExpressRequestBuilder extends BaseRevisionRequestBuilder {

    public RefundExpressRequestBuilder() {
        super(Request.POST, "http://203.0.113.10/api/v1/refund/express", IRequest.NETWORK_ONLY);
    }

    public RefundExpressRequestBuilder setShippingName(String shippingName) {
        // Stored under shipping_name. None of the setters check for empty values, so each value is
        // passed on as given.
        putParam("shipping_name", shippingName);
        return this;
    }

    public RefundExpressRequestBuilder setInvoiceNo(String invoiceNo) {
        // The invoice number is kept as a String, so any leading zeros are kept.
        putParam("invoice_no", invoiceNo);
        return this;
    }


    public RefundExpressRequestBuilder setBackId(String backId) {
        putParam("back_id", backId);
        return this;
    }

    public RefundExpressRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
