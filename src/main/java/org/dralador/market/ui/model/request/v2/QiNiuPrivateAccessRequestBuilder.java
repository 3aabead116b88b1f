/*
 * Builds a GET for a token, with the user id as its only parameter, set through the chainable
 * setUserId. build() wraps the builder in a SimpleObjectRequest, and the strategy is always
 * NETWORK_ONLY.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class QiNiuPrivateAccessRequestBuilder extends BaseRevisionRequestBuilder {

    public QiNiuPrivateAccessRequestBuilder() {
        super(Request.GET, "http://203.0.113.10/api/v1/qiniu/token", IRequest.NETWORK_ONLY);
    }

    public QiNiuPrivateAccessRequestBuilder setUserId(String userId) {
        putParam("user_id", userId);
        return this;
    }


    @Override
    public IRequest build() {

        // No parameters are added at build time, so whatever the setters stored is sent as it is.
        return new SimpleObjectRequest<>(this);
    }
}
