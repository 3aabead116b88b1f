package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleCollectListRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleCollectListRequestBuilder(String userId, int page) {
        super(0, "http://www.shop.example/json/article_collect.php", 2);
        putParam("user_id", userId);
        putParam("page", String.valueOf(page));
        putParam("action", "alist");
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
