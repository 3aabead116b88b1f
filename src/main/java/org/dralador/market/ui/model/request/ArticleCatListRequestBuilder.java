/*
 * Describes a parameterless request for the article category list under LOCAL_AND_NETWORK. Like
 * ArticleListRequestBuilder, it leaves the HTTP method to the base constructor.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ArticleCatListRequestBuilder extends BaseRevisionRequestBuilder {
    public ArticleCatListRequestBuilder() {
        super("http://www.shop.example/json/article_cat.php", IRequest.LOCAL_AND_NETWORK);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
