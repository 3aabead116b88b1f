/*
 * Builds a GET that changes whether a user has collected a show. The type argument is sent under
 * the collect key, and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffCollectRequestBuilder extends BaseRevisionRequestBuilder {


    public ShowOffCollectRequestBuilder(String uid, String showId, String type) {
        super(Request.GET, "http://203.0.113.10/api/v1/show/collect", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("show_id", showId);
        // The type is passed on as given, so its allowed values are set by whatever reads the
        // collect key.
        putParam("collect", type);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
