package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleStringRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ForumIndexRequestBuilder extends BaseRevisionRequestBuilder {
    public ForumIndexRequestBuilder() {
        super(0, "http://bbs.shop.example/forum.php?mobile=1", 2);
    }

    @Override
    public IRequest build() {
        return new SimpleStringRequest<>(this);
    }
}
