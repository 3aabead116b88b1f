/*
 * Builds a GET that deletes a show on behalf of a user. The show id and user id are fixed in the
 * constructor, and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffDeleteRequestBuilder extends BaseRevisionRequestBuilder {


    public ShowOffDeleteRequestBuilder(String uid, String showId) {
        super(Request.GET, "http://203.0.113.10/api/v1/show/delete", IRequest.NETWORK_ONLY);
        putParam("show_id", showId);
        putParam("user_id", uid);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
