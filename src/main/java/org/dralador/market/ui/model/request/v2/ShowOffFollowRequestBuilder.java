/*
 * Builds a GET that sets whether one user follows another. The acting user goes under user_id, the
 * target user under like_user_id and the type under like, and build() wraps the builder in a
 * SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffFollowRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffFollowRequestBuilder(String selfUid, String otherId, String type) {
        super(Request.GET, "http://203.0.113.10/api/v1/user/follow", IRequest.NETWORK_ONLY);
        putParam("user_id", selfUid);
        // The order of the ids matters: swapping selfUid and otherId would reverse who follows
        // whom.
        putParam("like_user_id", otherId);
        putParam("like", type);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
