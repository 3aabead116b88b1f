/*
 * Builds a POST request to the v1 usertag follow path with the user id, the tag identified by name
 * rather than by id, and an action string.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：标签关注请求构建者
 */
public class TagFollowRequestBuilder extends BaseRevisionRequestBuilder {
    public TagFollowRequestBuilder(String uid, String tagName, String action) {
        super(Request.POST, "http://203.0.113.10/api/v1/usertag/follow", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("tag_name", tagName);
        // The action string is sent unchanged under the key ac.
        putParam("ac", action);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
