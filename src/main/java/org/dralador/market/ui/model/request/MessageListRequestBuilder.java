/*
 * Describes a paged GET request for a user's messages of one type under NETWORK_ONLY. page is sent
 * as a decimal string, so 1 becomes "1", messageType is put unchanged, and build() wraps the
 * builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class MessageListRequestBuilder extends BaseRevisionRequestBuilder {
    public MessageListRequestBuilder(String userId, String messageType, int page) {
        super(Request.GET, "http://203.0.113.10/api/v4/user/message", IRequest.NETWORK_ONLY);

        putParam("user_id", userId);
        putParam("page", String.valueOf(page));
        putParam("type", messageType);
    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
