/*
 * Builds a POST that adds a tag to a show. It carries the user id, the tag text and the show id,
 * and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffAddTagRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffAddTagRequestBuilder(String uid, String tag, String showId) {
        super(Request.POST, "http://203.0.113.10/api/v1/tag/add", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        // The tag text goes under the tag_name key without any encoding, unlike the keyword in the
        // list builder.
        putParam("tag_name", tag);
        putParam("show_id", showId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
