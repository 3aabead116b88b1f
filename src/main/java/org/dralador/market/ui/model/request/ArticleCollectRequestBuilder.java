/*
 * Describes a GET request that collects one article for a user, sending only article_id and
 * user_id under NETWORK_ONLY. It shares its endpoint with ArticleCollectListRequestBuilder but
 * sends no action or page parameter.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleCollectRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleCollectRequestBuilder(String articleId, String userId) {
        super(Request.GET, "http://www.shop.example/json/article_collect.php", IRequest.NETWORK_ONLY);
        putParam("article_id", articleId);
        putParam("user_id", userId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
