/*
 * Describes a paged GET request for a user's collected articles, with page sent as a decimal
 * string, so page 2 becomes "2".
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleCollectListRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleCollectListRequestBuilder(String userId, int page) {
        super(Request.GET, "http://www.shop.example/json/article_collect.php", IRequest.NETWORK_ONLY);
        putParam("user_id", userId);
        putParam("page", String.valueOf(page));
        // ArticleCollectRequestBuilder targets the same endpoint with no action parameter, so
        // action "alist" together with page is what sets this request apart.
        putParam("action", "alist");
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
