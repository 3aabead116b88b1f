/*
 * Builds a paged GET for a user list. The page number is the only parameter, and build() wraps the
 * builder in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class MasterListRequestBuilder extends BaseRevisionRequestBuilder {

    public MasterListRequestBuilder(int page) {
        super(Request.GET, "http://203.0.113.10/api/v1/user/vlist", IRequest.NETWORK_ONLY);
        // String.valueOf turns page 3 into "3". There is no range check, so zero or negative pages
        // are sent unchanged.
        putParam("page", String.valueOf(page));
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
