/*
 * Describes a paged GET request for a user's collected goods; pageIndex is sent as a decimal
 * string, so 3 becomes "3". build() produces a SimpleListRequest instead of the object request
 * most builders here use.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleListRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CollectListRequestBuilder extends BaseRevisionRequestBuilder {
    public CollectListRequestBuilder(String uid, int pageIndex) {
        super(Request.GET, "http://www.shop.example/json/myCollect.php", IRequest.NETWORK_ONLY);

        putParam("uid", uid);
        putParam("page", String.valueOf(pageIndex));
    }

    @Override
    public IRequest build() {
        return new SimpleListRequest<>(this);
    }
}
