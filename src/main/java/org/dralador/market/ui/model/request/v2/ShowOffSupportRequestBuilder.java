/*
 * Builds a GET request to the v1 tag delete path with a tag id, user id, show id and type. Each is
 * added without checks.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：撤销（点赞、tag主题）请求构建者
 */
public class ShowOffSupportRequestBuilder extends BaseRevisionRequestBuilder {
    /**
     * The constructor takes the tag id first and the user id second, unlike most builders here,
     * which lead with the user id, so callers must keep this order.
     */
    public ShowOffSupportRequestBuilder(String tagId,String uid,String showId,String type) {
        super(Request.GET, "http://203.0.113.10/api/v1/tag/delete", IRequest.NETWORK_ONLY);
        putParam("tag_id",tagId);
        putParam("user_id",uid);
        putParam("show_id",showId);
        putParam("type",type);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
