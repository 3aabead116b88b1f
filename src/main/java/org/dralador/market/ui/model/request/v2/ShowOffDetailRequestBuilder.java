/*
 * Builds a paged GET for one show's detail. It carries the user id, the show id and a page number,
 * and build() wraps the builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffDetailRequestBuilder extends BaseRevisionRequestBuilder {


    public ShowOffDetailRequestBuilder(String uid, String showId, int page) {
        super(Request.GET, "http://203.0.113.10/api/v2/show/find", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("show_id", showId);
        // The page is converted with String.valueOf, so a page of 2 becomes "2".
        putParam("page", String.valueOf(page));
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
