/*
 * Builds a message index request. The user id is set through the chainable setUserId, and build()
 * wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class MessageIndexRequestBuilder extends BaseRevisionRequestBuilder {


    public MessageIndexRequestBuilder() {
        // Uses the two-argument constructor, which passes only the url and the NETWORK_ONLY
        // strategy and no method constant.
        super("http://203.0.113.10/api/v1/message/index", IRequest.NETWORK_ONLY);
    }

    public MessageIndexRequestBuilder setUserId(String id) {
        putParam("user_id", id);
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
