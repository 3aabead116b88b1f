/*
 * Describes a parameterless GET request for the forum index page. Its single query value is part
 * of the fixed endpoint rather than added with putParam, and build() yields a SimpleStringRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleStringRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ForumIndexRequestBuilder extends BaseRevisionRequestBuilder {
    public ForumIndexRequestBuilder() {
        super(Request.GET, "http://bbs.shop.example/forum.php?mobile=1", IRequest.NETWORK_ONLY);
    }

    @Override
    public IRequest build() {
        return new SimpleStringRequest<>(this);
    }
}
