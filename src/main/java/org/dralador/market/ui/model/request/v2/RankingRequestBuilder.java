/*
 * Builds a paged GET for a ranking. The type and page are fixed in the constructor, and build()
 * wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

public class RankingRequestBuilder extends RequestBuilder {
    public RankingRequestBuilder(String type, int page) {
        super(Request.GET, "http://203.0.113.10/api/v1/user/top", IRequest.NETWORK_ONLY);
        // A page of 2 is sent as "2", with no range check on the value.
        putParam("page", String.valueOf(page));
        putParam("type", type);
    }


    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
